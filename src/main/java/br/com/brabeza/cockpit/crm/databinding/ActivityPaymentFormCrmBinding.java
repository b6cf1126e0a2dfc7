package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the payment form views, including a nested binding for the included edit section.
 */
public final class ActivityPaymentFormCrmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button editPayForm;

    /**
     * This is a binding, not a view; the included section's views are reached through its own
     * fields.
     */
    @NonNull
    public final IncludeEditPaymentFormCrmBinding includeEdit;

    @NonNull
    public final ScrollView scrollViewPaymentForm;

    @NonNull
    public final Toolbar toolbarPayment;

    /**
     * Stored as given, with no null checks of its own.
     */
    public ActivityPaymentFormCrmBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button editPayForm, @NonNull IncludeEditPaymentFormCrmBinding includeEdit,
            @NonNull ScrollView scrollViewPaymentForm, @NonNull Toolbar toolbarPayment) {
        this.rootView = rootView;
        this.editPayForm = editPayForm;
        this.includeEdit = includeEdit;
        this.scrollViewPaymentForm = scrollViewPaymentForm;
        this.toolbarPayment = toolbarPayment;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
