package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * The root and activitySwipeRefreshLayout are both SwipeRefreshLayout fields, set from separate
 * arguments.
 */
public final class FragmentListConsultVehiclesBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  @NonNull
  public final NestedScrollView clErrorPlaceHolder;

  /**
   * This is a nested binding for the shared stock placeholder. Its views are reached through this
   * field, not directly.
   */
  @NonNull
  public final ComponentPlaceholderStockBinding errorPlaceholder;

  @NonNull
  public final RecyclerView recyclerConsultVehicleList;

  @NonNull
  public final TextView tvQtyVehicles;

  @NonNull
  public final WMButton wbtIncludeVehicle;

  /**
   * Arguments are stored by position into the fields in declaration order. The NestedScrollView
   * becomes clErrorPlaceHolder, the nested binding becomes errorPlaceholder, the RecyclerView the
   * list, the TextView tvQtyVehicles and the WMButton wbtIncludeVehicle.
   */
  public FragmentListConsultVehiclesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout,
      @NonNull NestedScrollView clContent,
      @NonNull ComponentPlaceholderStockBinding clErrorPlaceHolder,
      @NonNull RecyclerView clQtyVehicles, @NonNull TextView errorPlaceholder,
      @NonNull WMButton recyclerConsultVehicleList) {
    this.rootView = rootView;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.clErrorPlaceHolder = clContent;
    this.errorPlaceholder = clErrorPlaceHolder;
    this.recyclerConsultVehicleList = clQtyVehicles;
    this.tvQtyVehicles = errorPlaceholder;
    this.wbtIncludeVehicle = recyclerConsultVehicleList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
