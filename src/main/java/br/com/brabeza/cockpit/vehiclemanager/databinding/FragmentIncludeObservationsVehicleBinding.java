package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The progress bar and the remaining-character label are kept alongside the text field they report
 * on.
 */
public final class FragmentIncludeObservationsVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final ProgressBar pbCharLen;
    public final BrabezaStep steps;
    public final TextInputEditText tieObservations;
    public final Toolbar toolbar;
    public final TextView tvCharLeft;

    /**
     * Every field is final, so each view is bound once here and stays the same for the life of the
     * binding.
     */
    public FragmentIncludeObservationsVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            ProgressBar pbCharLen, BrabezaStep steps, TextInputEditText tieObservations, Toolbar toolbar,
            TextView tvCharLeft) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.pbCharLen = pbCharLen;
        this.steps = steps;
        this.tieObservations = tieObservations;
        this.toolbar = toolbar;
        this.tvCharLeft = tvCharLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
