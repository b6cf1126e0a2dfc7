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
 * The step indicator and swipe-to-refresh are kept in the same binding as the chip list so one
 * fragment drives the step, the reload and the selection.
 */
public final class FragmentIncludeCharacteristicsVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final SelectionChipList sclCharacteristics;
    public final BrabezaStep steps;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;

    /**
     * Each argument is stored once in a final field, so the binding keeps pointing at the same
     * views for as long as it lives.
     */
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
}
