package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the onboarding screen's root, its only view reference, set once and never replaced.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public ActivityOnboardingBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
