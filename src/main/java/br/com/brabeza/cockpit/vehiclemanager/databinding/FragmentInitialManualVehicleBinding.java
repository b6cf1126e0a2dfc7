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

/**
 * Seven DropDown fields share one type, so an argument swapped in the constructor would still
 * compile and wire the wrong field.
 */
public final class FragmentInitialManualVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final DropDown ddInitialManualBrand;
    public final DropDown ddInitialManualColor;
    public final DropDown ddInitialManualModel;
    public final DropDown ddInitialManualStyle;
    public final DropDown ddInitialManualVersion;
    public final DropDown ddInitialManualYearManufacture;
    public final DropDown ddInitialManualYearModel;
    /**
     * The step indicator field here is named stepsInitial, not steps as in the other bindings.
     */
    public final BrabezaStep stepsInitial;
    public final SwipeRefreshLayout swRefresh;
    public final SwitchCompat swVehicleZero;
    public final Toolbar toolbar;
    public final TextView tvInitialManualTitle;
    public final TextView tvToggleWarningText;

    /**
     * Arguments follow the field order, and the seven DropDown parameters must be passed in
     * exactly this order.
     */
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
}
