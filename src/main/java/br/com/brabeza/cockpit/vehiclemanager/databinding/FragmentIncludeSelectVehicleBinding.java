package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There are only two vehicle choice cards and no step indicator, next button or refresh view.
 */
public final class FragmentIncludeSelectVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CardView cvCar;
    public final CardView cvMotorcycle;
    public final Toolbar toolbar;

    public FragmentIncludeSelectVehicleBinding(CoordinatorLayout rootView, CardView cvCar, CardView cvMotorcycle,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.cvCar = cvCar;
        this.cvMotorcycle = cvMotorcycle;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
