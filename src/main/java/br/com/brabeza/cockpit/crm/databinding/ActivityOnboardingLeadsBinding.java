/*
 * Holds the inflated activity_onboarding_leads layout through its CoordinatorLayout root and binds
 * no child views. The one-argument inflate delegates to the three-argument form, which inflates,
 * attaches only when asked, and hands the root to bind.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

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

  @NonNull
  public static ActivityOnboardingLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_leads, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, or addView throws
      // NullPointerException; the one-argument inflate passes null and false, so it never reaches
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingLeadsBinding bind(@NonNull View rootView) {
    return new ActivityOnboardingLeadsBinding((CoordinatorLayout) rootView);
  }
}
