/*
 * Binds the fragment_include_characteristics_vehicle layout. inflate builds its view tree, bind
 * fetches five required children by id in a fixed order, and the constructor stores them with the
 * root in final public fields. A missing child stops bind at the first gap and raises
 * NullPointerException naming that id, so bind never returns a holder with a null view. Callers
 * reach the whole tree through getRoot.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.list.SelectionChipList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeCharacteristicsVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final SelectionChipList sclCharacteristics;
    public final BrabezaStep steps;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;

    public FragmentIncludeCharacteristicsVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            SelectionChipList sclCharacteristics, BrabezaStep steps, SwipeRefreshLayout swRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.sclCharacteristics = sclCharacteristics;
        this.steps = steps;
        this.swRefresh = swRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeCharacteristicsVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeCharacteristicsVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the root is added by hand
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_include_characteristics_vehicle, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeCharacteristicsVehicleBinding bind(@NonNull View rootView) {
    int id;
    // id is written inside each lookup, so after any break it still holds the id that failed. For
    // example, if btnNext is found but sclCharacteristics is missing, id equals
    // R.id.sclCharacteristics.
    missingId: {
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      SelectionChipList sclCharacteristics = ViewBindings.findChildViewById(rootView, id = R.id.sclCharacteristics);
      if (sclCharacteristics == null) {
        break missingId;
      }
      BrabezaStep steps = ViewBindings.findChildViewById(rootView, id = R.id.steps);
      if (steps == null) {
        break missingId;
      }
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id = R.id.swRefresh);
      if (swRefresh == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the root must itself be a CoordinatorLayout or
      // this cast throws.
      return new FragmentIncludeCharacteristicsVehicleBinding((CoordinatorLayout) rootView, btnNext, sclCharacteristics, steps, swRefresh, toolbar);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
