package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.imageeditor.view.CropperView;
import br.com.brabeza.design.imageeditor.view.ReorderView;

/**
 * Unlike most of these bindings this one has no step indicator, and it groups the cropper, the
 * reorder list, the empty state, the progress bar and the error text.
 */
public final class FragmentIncludeImageEditorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btAddMorePhotos;
    public final WMButton btContinueNextStep;
    public final CropperView cvImageCropper;
    public final ReorderView irImageReorder;
    public final LinearLayout lnNoImageToEdit;
    public final ProgressBar pbImageLoad;
    public final Toolbar toolbar;
    public final TextView tvErrorMessage;

    /**
     * Nine views are taken in a fixed order, and the two WMButton parameters and the two image
     * editor views could be swapped without any compile error.
     */
    public FragmentIncludeImageEditorBinding(ConstraintLayout rootView, WMButton btAddMorePhotos,
            WMButton btContinueNextStep, CropperView cvImageCropper, ReorderView irImageReorder,
            LinearLayout lnNoImageToEdit, ProgressBar pbImageLoad, Toolbar toolbar, TextView tvErrorMessage) {
        this.rootView = rootView;
        this.btAddMorePhotos = btAddMorePhotos;
        this.btContinueNextStep = btContinueNextStep;
        this.cvImageCropper = cvImageCropper;
        this.irImageReorder = irImageReorder;
        this.lnNoImageToEdit = lnNoImageToEdit;
        this.pbImageLoad = pbImageLoad;
        this.toolbar = toolbar;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
