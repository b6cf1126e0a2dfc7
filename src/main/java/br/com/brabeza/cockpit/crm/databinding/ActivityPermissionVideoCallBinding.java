package br.com.brabeza.cockpit.crm.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the video-call permission screen: the enter button, a SurfaceView preview, a switch and
 * the toolbar.
 */
public final class ActivityPermissionVideoCallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btEnterVideoConference;

    /**
     * A SurfaceView draws on its own surface, so nothing can be drawn to it before that surface
     * has been created.
     */
    @NonNull
    public final SurfaceView sfSelfiePreview;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final Toolbar toolbar2;

    /**
     * Arguments are stored unchecked, in parameter order.
     */
    public ActivityPermissionVideoCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btEnterVideoConference, @NonNull SurfaceView sfSelfiePreview,
            @NonNull SwitchCompat switchCompat, @NonNull Toolbar toolbar2) {
        this.rootView = rootView;
        this.btEnterVideoConference = btEnterVideoConference;
        this.sfSelfiePreview = sfSelfiePreview;
        this.switchCompat = switchCompat;
        this.toolbar2 = toolbar2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
