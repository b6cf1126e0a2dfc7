/*
 * Binds the fragment_include_details_vehicle layout, which requires eighteen children plus the
 * root. inflate creates the tree and calls bind. bind fetches each child by id in declaration
 * order, drops out of its labelled block at the first one not found, and turns that id into the
 * text of a NullPointerException. When every lookup succeeds it builds the holder, whose public
 * fields give direct access to the views, and getRoot returns the top CoordinatorLayout.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.DropDown;
import br.com.brabeza.design.components.fields.InputText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeDetailsVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final ConstraintLayout clInitialManualSwitch;
    public final DropDown ddDetailsDoors;
    public final DropDown ddDetailsEngine;
    public final DropDown ddDetailsFuel;
    public final InputText itDetailsCylinder;
    public final InputText itDetailsKm;
    public final InputText itDetailsPlate;
    public final NestedScrollView nsvRoot;
    /**
     * A CoordinatorLayout found among the root's descendants, so it is a separate view from
     * rootView even though both share a type.
     */
    public final CoordinatorLayout rootItem;
    public final BrabezaStep steps;
    /**
     * A platform android.widget.Switch, unlike the SwitchCompat that the manual-entry binding
     * uses.
     */
    public final Switch swArmoured;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;
    /**
     * Each field name matches the R.id constant used in bind; for example, cardInclDetaisEngine is
     * looked up by R.id.cardInclDetaisEngine.
     */
    public final FrameLayout cardInclDetaisEngine;
    public final FrameLayout cardInclDetaisDoors;
    public final FrameLayout cardInclDetaFeatures;
    public final RelativeLayout rlBottomNav;

    /**
     * All nineteen views are assigned only here and never reassigned, so callers may cache any
     * field without checking it again.
     */
    public FragmentIncludeDetailsVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            ConstraintLayout clInitialManualSwitch, DropDown ddDetailsDoors, DropDown ddDetailsEngine,
            DropDown ddDetailsFuel, InputText itDetailsCylinder, InputText itDetailsKm, InputText itDetailsPlate,
            NestedScrollView nsvRoot, CoordinatorLayout rootItem, BrabezaStep steps, Switch swArmoured,
            SwipeRefreshLayout swRefresh, Toolbar toolbar, FrameLayout cardInclDetaisEngine,
            FrameLayout cardInclDetaisDoors, FrameLayout cardInclDetaFeatures, RelativeLayout rlBottomNav) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clInitialManualSwitch = clInitialManualSwitch;
        this.ddDetailsDoors = ddDetailsDoors;
        this.ddDetailsEngine = ddDetailsEngine;
        this.ddDetailsFuel = ddDetailsFuel;
        this.itDetailsCylinder = itDetailsCylinder;
        this.itDetailsKm = itDetailsKm;
        this.itDetailsPlate = itDetailsPlate;
        this.nsvRoot = nsvRoot;
        this.rootItem = rootItem;
        this.steps = steps;
        this.swArmoured = swArmoured;
        this.swRefresh = swRefresh;
        this.toolbar = toolbar;
        this.cardInclDetaisEngine = cardInclDetaisEngine;
        this.cardInclDetaisDoors = cardInclDetaisDoors;
        this.cardInclDetaFeatures = cardInclDetaFeatures;
        this.rlBottomNav = rlBottomNav;
    }

    /**
     * Returns the same CoordinatorLayout that was given to bind, not rootItem.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeDetailsVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeDetailsVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here because attachToRoot is false;
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_include_details_vehicle, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeDetailsVehicleBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the constructor call to the error code below,
    // with id still set to the id just searched.
    missingId: {
      // The lookup order follows the constructor's parameter order. Only the first absent view is
      // reported, because later ones are never searched.
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      ConstraintLayout clInitialManualSwitch = ViewBindings.findChildViewById(rootView, id = R.id.clInitialManualSwitch);
      if (clInitialManualSwitch == null) {
        break missingId;
      }
      DropDown ddDetailsDoors = ViewBindings.findChildViewById(rootView, id = R.id.ddDetailsDoors);
      if (ddDetailsDoors == null) {
        break missingId;
      }
      DropDown ddDetailsEngine = ViewBindings.findChildViewById(rootView, id = R.id.ddDetailsEngine);
      if (ddDetailsEngine == null) {
        break missingId;
      }
      DropDown ddDetailsFuel = ViewBindings.findChildViewById(rootView, id = R.id.ddDetailsFuel);
      if (ddDetailsFuel == null) {
        break missingId;
      }
      InputText itDetailsCylinder = ViewBindings.findChildViewById(rootView, id = R.id.itDetailsCylinder);
      if (itDetailsCylinder == null) {
        break missingId;
      }
      InputText itDetailsKm = ViewBindings.findChildViewById(rootView, id = R.id.itDetailsKm);
      if (itDetailsKm == null) {
        break missingId;
      }
      InputText itDetailsPlate = ViewBindings.findChildViewById(rootView, id = R.id.itDetailsPlate);
      if (itDetailsPlate == null) {
        break missingId;
      }
      NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id = R.id.nsvRoot);
      if (nsvRoot == null) {
        break missingId;
      }
      CoordinatorLayout rootItem = ViewBindings.findChildViewById(rootView, id = R.id.rootItem);
      if (rootItem == null) {
        break missingId;
      }
      // steps is resolved through the R.id.steps constant, the same int the other step bindings
      // use, but the search stays inside this root.
      BrabezaStep steps = ViewBindings.findChildViewById(rootView, id = R.id.steps);
      if (steps == null) {
        break missingId;
      }
      Switch swArmoured = ViewBindings.findChildViewById(rootView, id = R.id.swArmoured);
      if (swArmoured == null) {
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
      // The three FrameLayout cards and rlBottomNav are fetched last, after toolbar, so a layout
      // missing one of them is reported only if every earlier view was found.
      FrameLayout cardInclDetaisEngine = ViewBindings.findChildViewById(rootView, id = R.id.cardInclDetaisEngine);
      if (cardInclDetaisEngine == null) {
        break missingId;
      }
      FrameLayout cardInclDetaisDoors = ViewBindings.findChildViewById(rootView, id = R.id.cardInclDetaisDoors);
      if (cardInclDetaisDoors == null) {
        break missingId;
      }
      FrameLayout cardInclDetaFeatures = ViewBindings.findChildViewById(rootView, id = R.id.cardInclDetaFeatures);
      if (cardInclDetaFeatures == null) {
        break missingId;
      }
      // rlBottomNav is the final lookup. If it is absent, id is R.id.rlBottomNav at the break, so
      // the message names rlBottomNav.
      RelativeLayout rlBottomNav = ViewBindings.findChildViewById(rootView, id = R.id.rlBottomNav);
      if (cardInclDetaisEngine == null || cardInclDetaisDoors == null || cardInclDetaFeatures == null || rlBottomNav == null) {
        break missingId;
      }
      // The root passed in must be a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentIncludeDetailsVehicleBinding((CoordinatorLayout) rootView, btnNext, clInitialManualSwitch, ddDetailsDoors, ddDetailsEngine, ddDetailsFuel, itDetailsCylinder, itDetailsKm, itDetailsPlate, nsvRoot, rootItem, steps, swArmoured, swRefresh, toolbar, cardInclDetaisEngine, cardInclDetaisDoors, cardInclDetaFeatures, rlBottomNav);
    }
    // Example: a layout that has btnNext through itDetailsCylinder but no itDetailsKm leaves id
    // equal to R.id.itDetailsKm, and getResourceName gives its full package:id/itDetailsKm name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
