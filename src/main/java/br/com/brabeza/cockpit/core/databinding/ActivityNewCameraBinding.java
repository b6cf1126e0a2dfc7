package br.com.brabeza.cockpit.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose layout has only a root view and no child views with ids.
 */
public final class ActivityNewCameraBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ActivityNewCameraBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
