package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.list.SelectionChipList;

/**
 * This binding has the same shape as the characteristics binding, only with sclOptionals as the
 * chip list.
 */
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
}
