package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the stock pager screen. It owns a nested binding for the filter toolbar instead of
 * flattening that toolbar's views into this class.
 */
public final class FragmentConsultVehicleViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final AppBarLayout firstAppBar;

  /**
   * This is a nested binding, not a View. Reach its views through lyFilter.changeLayout,
   * lyFilter.clFilter and so on, and its own getRoot() gives the included layout's root.
   */
  @NonNull
  public final LayoutFilterToolbarBinding lyFilter;

  @NonNull
  public final Toolbar tbStock;

  @NonNull
  public final TabLayout tlStock;

  @NonNull
  public final ViewPager2 vpStock;

  /**
   * The order of arguments matches the field order. The nested binding must be built first and
   * passed in here.
   */
  public FragmentConsultVehicleViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull AppBarLayout firstAppBar,
      @NonNull LayoutFilterToolbarBinding lyFilter, @NonNull Toolbar tbStock,
      @NonNull TabLayout tlStock, @NonNull ViewPager2 vpStock) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.firstAppBar = firstAppBar;
    this.lyFilter = lyFilter;
    this.tbStock = tbStock;
    this.tlStock = tlStock;
    this.vpStock = vpStock;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
