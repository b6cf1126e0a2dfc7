package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;

/**
 * The two currency cards and their labels come in matching pairs, dolar with tvDolar and pesos
 * with tvPesos, so keep the two pairs in step.
 */
public final class FragmentIncludeDoubleCurrencyVehicleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnNext;
    public final CardView cvDolar;
    public final CardView cvPesos;
    public final BrabezaStep steps;
    public final Toolbar toolbar;
    public final TextView tvDolar;
    public final TextView tvPesos;

    /**
     * The argument order must match the caller that builds this binding, since several parameters
     * share a type and a swap would still compile.
     */
    public FragmentIncludeDoubleCurrencyVehicleBinding(ConstraintLayout rootView, WMButton btnNext, CardView cvDolar,
            CardView cvPesos, BrabezaStep steps, Toolbar toolbar, TextView tvDolar, TextView tvPesos) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cvDolar = cvDolar;
        this.cvPesos = cvPesos;
        this.steps = steps;
        this.toolbar = toolbar;
        this.tvDolar = tvDolar;
        this.tvPesos = tvPesos;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
