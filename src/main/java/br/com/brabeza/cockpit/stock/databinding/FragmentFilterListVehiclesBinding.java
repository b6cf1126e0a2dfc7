package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * Root is a CoordinatorLayout, unlike the ConstraintLayout roots of the sibling bindings.
 */
public final class FragmentFilterListVehiclesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WMButton btFilter;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final Toolbar tbFilter;

  /**
   * Values are stored by position. The WMButton goes to btFilter, the plain View to divider, the
   * RecyclerView to rvFilter and the Toolbar to tbFilter, whatever the parameter names say.
   */
  public FragmentFilterListVehiclesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WMButton appbar, @NonNull View btFilter, @NonNull RecyclerView clContent,
      @NonNull Toolbar coordinatorFilterListVehicles) {
    this.rootView = rootView;
    this.btFilter = appbar;
    this.divider = btFilter;
    this.rvFilter = clContent;
    this.tbFilter = coordinatorFilterListVehicles;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
