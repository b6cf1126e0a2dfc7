package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;
import br.com.brabeza.design.components.marketreference.MarketReference;

/**
 * This binding mixes classic views with a ComposeView, which is held like any other view field.
 */
public final class FragmentIncludeMarketReferenceVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final ComposeView cvLeadLimiter;
    public final InputText itVehicleValue;
    public final MarketReference mrInclude;
    public final BrabezaStep steps;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;

    /**
     * The ComposeView is stored like the other views, and all eight fields are final once the
     * constructor returns.
     */
    public FragmentIncludeMarketReferenceVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            ComposeView cvLeadLimiter, InputText itVehicleValue, MarketReference mrInclude, BrabezaStep steps,
            SwipeRefreshLayout swRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cvLeadLimiter = cvLeadLimiter;
        this.itVehicleValue = itVehicleValue;
        this.mrInclude = mrInclude;
        this.steps = steps;
        this.swRefresh = swRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
