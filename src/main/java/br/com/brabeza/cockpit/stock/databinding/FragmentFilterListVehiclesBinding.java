/*
 * Binds the fragment_filter_list_vehicles layout, whose root is a CoordinatorLayout holding a
 * button, a divider, a RecyclerView and a Toolbar. inflate delegates to bind. bind finds the four
 * children by id in declaration order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentFilterListVehiclesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WMButton btFilter;

  /**
   * Held as a plain View, so any widget type under the divider id satisfies both the lookup and
   * the assignment.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final Toolbar tbFilter;

  /**
   * Fields are filled by argument position, not by parameter name. bind passes btFilter, divider,
   * rvFilter and tbFilter in that order, matching the field declarations.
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

  @NonNull
  public static FragmentFilterListVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListVehiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens manually, so the
    // returned view stays the CoordinatorLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_filter_list_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListVehiclesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only below the root. A btFilter id placed on the root itself would not be
      // found.
      WMButton btFilter = ViewBindings.findChildViewById(rootView, id = R.id.btFilter);
      if (btFilter == null) {
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, id = R.id.divider);
      if (divider == null) {
        break missingId;
      }
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id = R.id.rvFilter);
      if (rvFilter == null) {
        break missingId;
      }
      Toolbar tbFilter = ViewBindings.findChildViewById(rootView, id = R.id.tbFilter);
      if (tbFilter == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a CoordinatorLayout.
      return new FragmentFilterListVehiclesBinding((CoordinatorLayout) rootView, btFilter, divider, rvFilter, tbFilter);
    }
    // Converts the failed id into its resource name, so the exception shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
