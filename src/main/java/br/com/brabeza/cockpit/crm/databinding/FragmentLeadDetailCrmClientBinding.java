package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout root with a single RecyclerView; the list view is never null once the
 * binding exists.
 */
public final class FragmentLeadDetailCrmClientBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityClientRecyclerView;

  public FragmentLeadDetailCrmClientBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityClientRecyclerView) {
    this.rootView = rootView;
    this.activityClientRecyclerView = activityClientRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
