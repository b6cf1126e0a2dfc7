package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps only the CoordinatorLayout root; the reference is final, so one binding never switches
 * roots.
 */
public final class ActivityOnboardingLeadsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public ActivityOnboardingLeadsBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
