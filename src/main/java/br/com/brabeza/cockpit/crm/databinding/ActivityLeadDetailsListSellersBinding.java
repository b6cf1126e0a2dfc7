package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that uses a plain ListView, not a RecyclerView, so an adapter for this list must be a
 * ListAdapter.
 */
public final class ActivityLeadDetailsListSellersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityLeadToolbar;

  @NonNull
  public final ListView list;

  public ActivityLeadDetailsListSellersBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityLeadToolbar, @NonNull ListView list) {
    this.rootView = rootView;
    this.activityLeadToolbar = activityLeadToolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
