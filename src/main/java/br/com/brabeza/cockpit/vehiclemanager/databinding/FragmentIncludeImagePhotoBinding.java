package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * Two WMButton fields of the same type sit next to each other, so their order in the constructor
 * matters.
 */
public final class FragmentIncludeImagePhotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnUserAnotherPhoto;
    public final WMButton btnUserPhoto;
    public final ImageView ivPhoto;
    public final Toolbar toolbar;

    /**
     * Each view reference is stored unchanged, and getRoot returns the ConstraintLayout given
     * here.
     */
    public FragmentIncludeImagePhotoBinding(ConstraintLayout rootView, WMButton btnUserAnotherPhoto,
            WMButton btnUserPhoto, ImageView ivPhoto, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnUserAnotherPhoto = btnUserAnotherPhoto;
        this.btnUserPhoto = btnUserPhoto;
        this.ivPhoto = ivPhoto;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
