package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the client binding, a LinearLayout root and one RecyclerView, but the list field
 * has a different name.
 */
public final class FragmentLeadDetailCrmDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  public FragmentLeadDetailCrmDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
