/*
 * Binds the activity_new_camera layout, whose root is a RelativeLayout and which exposes no child
 * views. inflate builds the view tree and hands it to bind, which only wraps the root and does no
 * child-ID lookups.
 */
package br.com.brabeza.cockpit.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityNewCameraBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ActivityNewCameraBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityNewCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so layout params come from parent while
        // attaching stays under this method's control. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_new_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if the given root is not a RelativeLayout.
     */
    public static ActivityNewCameraBinding bind(View rootView) {
        return new ActivityNewCameraBinding((RelativeLayout) rootView);
    }
}
