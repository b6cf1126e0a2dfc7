package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;

/**
 * The thumbnail input, its preview and the feedback label are grouped with two WMButton fields
 * that share one type.
 */
public final class FragmentIncludeVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnAddLater;
    public final WMButton btnAddThumbnail;
    public final InputText itThumbnailVideo;
    public final ImageView ivThumbnailVideo;
    public final BrabezaStep steps;
    public final Toolbar toolbar;
    public final TextView tvFeedBack;

    public FragmentIncludeVideoBinding(ConstraintLayout rootView, WMButton btnAddLater, WMButton btnAddThumbnail,
            InputText itThumbnailVideo, ImageView ivThumbnailVideo, BrabezaStep steps, Toolbar toolbar,
            TextView tvFeedBack) {
        this.rootView = rootView;
        this.btnAddLater = btnAddLater;
        this.btnAddThumbnail = btnAddThumbnail;
        this.itThumbnailVideo = itThumbnailVideo;
        this.ivThumbnailVideo = ivThumbnailVideo;
        this.steps = steps;
        this.toolbar = toolbar;
        this.tvFeedBack = tvFeedBack;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
