/*
 * Binds the fragment_include_optionals_vehicle layout, whose holder has the same five child types
 * as the characteristics binding but reads the chip list from R.id.sclOptionals. inflate builds
 * the tree and bind fetches the five children in constructor order. Any missing child raises a
 * NullPointerException that names its id.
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

public final class FragmentIncludeOptionalsVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final SelectionChipList sclOptionals;
    public final BrabezaStep steps;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;

    public FragmentIncludeOptionalsVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            SelectionChipList sclOptionals, BrabezaStep steps, SwipeRefreshLayout swRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.sclOptionals = sclOptionals;
        this.steps = steps;
        this.swRefresh = swRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeOptionalsVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root ends up without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeOptionalsVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params; adding the root to it is done
    // below.
    View root = inflater.inflate(R.layout.fragment_include_optionals_vehicle, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeOptionalsVehicleBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup's target before the null check, so whichever break fires, the error
    // path reads the right id.
    missingId: {
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      SelectionChipList sclOptionals = ViewBindings.findChildViewById(rootView, id = R.id.sclOptionals);
      if (sclOptionals == null) {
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
      // Returned only when all five views exist; the root passed to bind must be a
      // CoordinatorLayout.
      return new FragmentIncludeOptionalsVehicleBinding((CoordinatorLayout) rootView, btnNext, sclOptionals, steps, swRefresh, toolbar);
    }
    // Example: if btnNext and sclOptionals are present but steps is not, the message names the
    // resource of R.id.steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
