package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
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

/**
 * The root appears twice: rootView is what getRoot returns, while rootItem is a separate
 * CoordinatorLayout field, and they may differ.
 */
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
    public final CoordinatorLayout rootItem;
    public final BrabezaStep steps;
    public final Switch swArmoured;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;

    /**
     * All fifteen views are assigned only here and never reassigned, so callers may cache any
     * field without checking it again.
     */
    public FragmentIncludeDetailsVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            ConstraintLayout clInitialManualSwitch, DropDown ddDetailsDoors, DropDown ddDetailsEngine,
            DropDown ddDetailsFuel, InputText itDetailsCylinder, InputText itDetailsKm, InputText itDetailsPlate,
            NestedScrollView nsvRoot, CoordinatorLayout rootItem, BrabezaStep steps, Switch swArmoured,
            SwipeRefreshLayout swRefresh, Toolbar toolbar) {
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
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
