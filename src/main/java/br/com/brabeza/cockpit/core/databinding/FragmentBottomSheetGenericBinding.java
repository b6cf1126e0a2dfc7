/*
 * Holds the views of a ConstraintLayout-rooted layout with cancel and confirm buttons and title
 * and description text. It offers no inflate or bind method, so the caller must find each view
 * itself and pass it to the constructor. getRoot returns the root passed in.
 */
package br.com.brabeza.cockpit.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBottomSheetGenericBinding implements ViewBinding {
    public final Button btnCancel;
    public final Button btnConfirm;
    public final ConstraintLayout rootView;
    public final TextView tvDescriptionMessage;
    public final TextView tvTitle;

    /**
     * Each argument is stored as given with no null checks, so a null view shows up only when its
     * field is used.
     */
    public FragmentBottomSheetGenericBinding(ConstraintLayout constraintLayout, Button cancelButton, Button confirmButton, TextView descriptionView, TextView titleView) {
        this.rootView = constraintLayout;
        this.btnCancel = cancelButton;
        this.btnConfirm = confirmButton;
        this.tvDescriptionMessage = descriptionView;
        this.tvTitle = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
