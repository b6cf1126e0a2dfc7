package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Minimal list binding: a refresh container and the RecyclerView it wraps.
 */
public final class FragmentListVehiclesViewPagerBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerVehicleList;

  /**
   * rootView and activitySwipeRefreshLayout come from separate arguments and are not checked to be
   * the same object.
   */
  public FragmentListVehiclesViewPagerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout,
      @NonNull RecyclerView recyclerVehicleList) {
    this.rootView = rootView;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.recyclerVehicleList = recyclerVehicleList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
