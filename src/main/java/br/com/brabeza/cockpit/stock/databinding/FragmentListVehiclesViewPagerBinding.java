/*
 * Binds the fragment_list_vehicles_view_pager layout: a SwipeRefreshLayout root holding a nested
 * SwipeRefreshLayout and a RecyclerView. Both inflate methods end in bind. bind finds the two
 * children by id and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentListVehiclesViewPagerBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Not the same view as rootView. bind finds it among the root's descendants only, so a lone
   * SwipeRefreshLayout root carrying this id would fail the lookup.
   */
  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerVehicleList;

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

  @NonNull
  public static FragmentListVehiclesViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListVehiclesViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result. When attachToParent is true, the
    // caller must pass a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_list_vehicles_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListVehiclesViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id already holds R.id.activitySwipeRefreshLayout, and that is the
      // name reported.
      SwipeRefreshLayout activitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id = R.id.activitySwipeRefreshLayout);
      if (activitySwipeRefreshLayout == null) {
        break missingId;
      }
      RecyclerView recyclerVehicleList = ViewBindings.findChildViewById(rootView, id = R.id.recyclerVehicleList);
      if (recyclerVehicleList == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a SwipeRefreshLayout.
      return new FragmentListVehiclesViewPagerBinding((SwipeRefreshLayout) rootView, activitySwipeRefreshLayout, recyclerVehicleList);
    }
    // Resolves the failing id into a package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
