package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the LinearLayout root of the profile screen; getRoot returns that same instance.
 */
public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityProfileBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
