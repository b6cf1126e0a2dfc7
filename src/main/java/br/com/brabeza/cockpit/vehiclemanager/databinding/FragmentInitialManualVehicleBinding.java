/*
 * Binds the fragment_initial_manual_vehicle layout into a holder of fourteen children and its
 * CoordinatorLayout root: a button, seven DropDowns, a step view, a SwipeRefreshLayout, a
 * SwitchCompat, a toolbar and two TextViews. inflate builds the tree and passes it to bind, which
 * resolves the children by id in constructor order. bind stops with a NullPointerException at the
 * first id not found. The constructor only stores the views, and getRoot returns the root that was
 * given to bind.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.DropDown;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentInitialManualVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    /**
     * The seven DropDown fields share one type, so the order of the DropDown arguments in the
     * constructor is the only thing that keeps brand, color, model, style, version and both years
     * on the right fields.
     */
    public final DropDown ddInitialManualBrand;
    public final DropDown ddInitialManualColor;
    public final DropDown ddInitialManualModel;
    public final DropDown ddInitialManualStyle;
    public final DropDown ddInitialManualVersion;
    public final DropDown ddInitialManualYearManufacture;
    public final DropDown ddInitialManualYearModel;
    /**
     * Unlike the other step bindings, this field is looked up by R.id.stepsInitial rather than
     * R.id.steps.
     */
    public final BrabezaStep stepsInitial;
    public final SwipeRefreshLayout swRefresh;
    /**
     * A SwitchCompat, whereas the details binding's swArmoured is a platform Switch.
     */
    public final SwitchCompat swVehicleZero;
    public final Toolbar toolbar;
    public final TextView tvInitialManualTitle;
    public final TextView tvToggleWarningText;

    public FragmentInitialManualVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            DropDown ddInitialManualBrand, DropDown ddInitialManualColor, DropDown ddInitialManualModel,
            DropDown ddInitialManualStyle, DropDown ddInitialManualVersion, DropDown ddInitialManualYearManufacture,
            DropDown ddInitialManualYearModel, BrabezaStep stepsInitial, SwipeRefreshLayout swRefresh,
            SwitchCompat swVehicleZero, Toolbar toolbar, TextView tvInitialManualTitle,
            TextView tvToggleWarningText) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ddInitialManualBrand = ddInitialManualBrand;
        this.ddInitialManualColor = ddInitialManualColor;
        this.ddInitialManualModel = ddInitialManualModel;
        this.ddInitialManualStyle = ddInitialManualStyle;
        this.ddInitialManualVersion = ddInitialManualVersion;
        this.ddInitialManualYearManufacture = ddInitialManualYearManufacture;
        this.ddInitialManualYearModel = ddInitialManualYearModel;
        this.stepsInitial = stepsInitial;
        this.swRefresh = swRefresh;
        this.swVehicleZero = swVehicleZero;
        this.toolbar = toolbar;
        this.tvInitialManualTitle = tvInitialManualTitle;
        this.tvToggleWarningText = tvToggleWarningText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentInitialManualVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialManualVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, and parent only informs
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_initial_manual_vehicle, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialManualVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves the labelled block through break; id was set in that lookup, so the
    // error path names the missing view.
    missingId: {
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      // The seven DropDowns are checked in the order brand, color, model, style, version,
      // manufacture year, model year; a layout missing several of them reports only the first.
      DropDown ddInitialManualBrand = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualBrand);
      if (ddInitialManualBrand == null) {
        break missingId;
      }
      DropDown ddInitialManualColor = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualColor);
      if (ddInitialManualColor == null) {
        break missingId;
      }
      DropDown ddInitialManualModel = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualModel);
      if (ddInitialManualModel == null) {
        break missingId;
      }
      DropDown ddInitialManualStyle = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualStyle);
      if (ddInitialManualStyle == null) {
        break missingId;
      }
      DropDown ddInitialManualVersion = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualVersion);
      if (ddInitialManualVersion == null) {
        break missingId;
      }
      DropDown ddInitialManualYearManufacture = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualYearManufacture);
      if (ddInitialManualYearManufacture == null) {
        break missingId;
      }
      DropDown ddInitialManualYearModel = ViewBindings.findChildViewById(rootView, id = R.id.ddInitialManualYearModel);
      if (ddInitialManualYearModel == null) {
        break missingId;
      }
      // Example: if R.id.steps exists in the layout but R.id.stepsInitial does not, this check
      // breaks and the message names stepsInitial.
      BrabezaStep stepsInitial = ViewBindings.findChildViewById(rootView, id = R.id.stepsInitial);
      if (stepsInitial == null) {
        break missingId;
      }
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id = R.id.swRefresh);
      if (swRefresh == null) {
        break missingId;
      }
      SwitchCompat swVehicleZero = ViewBindings.findChildViewById(rootView, id = R.id.swVehicleZero);
      if (swVehicleZero == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      TextView tvInitialManualTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvInitialManualTitle);
      if (tvInitialManualTitle == null) {
        break missingId;
      }
      TextView tvToggleWarningText = ViewBindings.findChildViewById(rootView, id = R.id.tvToggleWarningText);
      if (tvToggleWarningText == null) {
        break missingId;
      }
      // All fourteen views are non-null at this point; the cast requires the root to be a
      // CoordinatorLayout.
      return new FragmentInitialManualVehicleBinding((CoordinatorLayout) rootView, btnNext, ddInitialManualBrand, ddInitialManualColor, ddInitialManualModel, ddInitialManualStyle, ddInitialManualVersion, ddInitialManualYearManufacture, ddInitialManualYearModel, stepsInitial, swRefresh, swVehicleZero, toolbar, tvInitialManualTitle, tvToggleWarningText);
    }
    // getResourceName turns the stored int id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
