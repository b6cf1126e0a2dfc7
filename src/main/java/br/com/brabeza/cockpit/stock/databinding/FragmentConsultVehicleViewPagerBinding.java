/*
 * Binds the fragment_consult_vehicle_view_pager layout: a toolbar, a tab strip, a ViewPager2, an
 * add button, an app bar and an included filter toolbar. Both inflate methods end in bind. bind
 * resolves the six child views by id and wraps the included layout in a LayoutFilterToolbarBinding
 * before constructing this object. The first id that comes back null ends binding with a
 * NullPointerException naming it.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentConsultVehicleViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final AppBarLayout firstAppBar;

  /**
   * Held as a nested binding, not a View. The included layout's children are reached through it,
   * and its root view is lyFilter.getRoot().
   */
  @NonNull
  public final LayoutFilterToolbarBinding lyFilter;

  @NonNull
  public final Toolbar tbStock;

  @NonNull
  public final TabLayout tlStock;

  @NonNull
  public final ViewPager2 vpStock;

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

  @NonNull
  public static FragmentConsultVehicleViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultVehicleViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view. The manual addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_consult_vehicle_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultVehicleViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id = R.id.fabAdd);
      if (fabAdd == null) {
        break missingId;
      }
      AppBarLayout firstAppBar = ViewBindings.findChildViewById(rootView, id = R.id.firstAppBar);
      if (firstAppBar == null) {
        break missingId;
      }
      // Only the included layout's root is found here by id. Its inner views are resolved by the
      // nested bind on the next line.
      View lyFilterView = ViewBindings.findChildViewById(rootView, id = R.id.lyFilter);
      if (lyFilterView == null) {
        break missingId;
      }
      // Any exception from LayoutFilterToolbarBinding.bind propagates out of this method, so a
      // missing inner view is reported before tbStock, tlStock and vpStock are even looked up.
      LayoutFilterToolbarBinding lyFilter = LayoutFilterToolbarBinding.bind(lyFilterView);
      Toolbar tbStock = ViewBindings.findChildViewById(rootView, id = R.id.tbStock);
      if (tbStock == null) {
        break missingId;
      }
      TabLayout tlStock = ViewBindings.findChildViewById(rootView, id = R.id.tlStock);
      if (tlStock == null) {
        break missingId;
      }
      ViewPager2 vpStock = ViewBindings.findChildViewById(rootView, id = R.id.vpStock);
      if (vpStock == null) {
        break missingId;
      }
      // Reached only after all six lookups have succeeded. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new FragmentConsultVehicleViewPagerBinding((ConstraintLayout) rootView, fabAdd, firstAppBar, lyFilter, tbStock, tlStock, vpStock);
    }
    // Resolves the id left by the last lookup, which is the one that failed, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
