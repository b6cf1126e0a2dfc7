/*
 * Binds the fragment_list_consult_vehicles layout, whose root is a SwipeRefreshLayout holding a
 * list, a vehicle count label, an include button and an error placeholder. inflate feeds into
 * bind. bind resolves each child by id, wraps the placeholder's root in
 * ComponentPlaceholderStockBinding, and passes everything to the constructor in field order. The
 * first missing id stops binding with a NullPointerException naming it.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentListConsultVehiclesBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * A different object from rootView. The lookup in bind searches only the root's descendants, so
   * the layout needs a second SwipeRefreshLayout with this id below the root.
   */
  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  @NonNull
  public final NestedScrollView clErrorPlaceHolder;

  /**
   * Held as a nested binding of the placeholder include. Its root view comes from the
   * errorPlaceholder id.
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
   * Fields are assigned by argument position, in declaration order. bind supplies the six child
   * views in that same order, so the order of parameters, assignments and the bind call must stay
   * aligned.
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

  @NonNull
  public static FragmentListConsultVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListConsultVehiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the SwipeRefreshLayout root that
    // bind casts. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_list_consult_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListConsultVehiclesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SwipeRefreshLayout activitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id = R.id.activitySwipeRefreshLayout);
      if (activitySwipeRefreshLayout == null) {
        break missingId;
      }
      NestedScrollView clErrorPlaceHolder = ViewBindings.findChildViewById(rootView, id = R.id.clErrorPlaceHolder);
      if (clErrorPlaceHolder == null) {
        break missingId;
      }
      // Only the placeholder's root is checked here. It is then handed to
      // ComponentPlaceholderStockBinding.bind.
      View errorPlaceholderView = ViewBindings.findChildViewById(rootView, id = R.id.errorPlaceholder);
      if (errorPlaceholderView == null) {
        break missingId;
      }
      // Whatever this nested bind throws aborts this bind too, before recyclerConsultVehicleList,
      // tvQtyVehicles and wbtIncludeVehicle are looked up.
      ComponentPlaceholderStockBinding errorPlaceholder = ComponentPlaceholderStockBinding.bind(errorPlaceholderView);
      RecyclerView recyclerConsultVehicleList = ViewBindings.findChildViewById(rootView, id = R.id.recyclerConsultVehicleList);
      if (recyclerConsultVehicleList == null) {
        break missingId;
      }
      TextView tvQtyVehicles = ViewBindings.findChildViewById(rootView, id = R.id.tvQtyVehicles);
      if (tvQtyVehicles == null) {
        break missingId;
      }
      WMButton wbtIncludeVehicle = ViewBindings.findChildViewById(rootView, id = R.id.wbtIncludeVehicle);
      if (wbtIncludeVehicle == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a SwipeRefreshLayout.
      return new FragmentListConsultVehiclesBinding((SwipeRefreshLayout) rootView, activitySwipeRefreshLayout, clErrorPlaceHolder, errorPlaceholder, recyclerConsultVehicleList, tvQtyVehicles, wbtIncludeVehicle);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
