package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CellSummarySimpleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvSimpleText;

    /**
     * Holds the views one row layout inflates, with the root in its own field so that getRoot
     * returns the same view it was built with.
     */
    public CellSummarySimpleLayoutBinding(ConstraintLayout rootView, TextView tvSimpleText) {
        this.rootView = rootView;
        this.tvSimpleText = tvSimpleText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
