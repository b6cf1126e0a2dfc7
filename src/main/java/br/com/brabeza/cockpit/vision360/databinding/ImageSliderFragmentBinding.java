package br.com.brabeza.cockpit.vision360.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.imageeditor.view.CropperView;
import br.com.brabeza.design.imageeditor.view.ReorderView;

/**
 * Holds the views of an image-slider layout: a ConstraintLayout root returned by getRoot, a
 * CropperView, a ReorderView and a LinearLayout. The constructor stores each given reference
 * unchanged, so callers build the binding by passing the four views in directly. Every field is
 * final and marked non-null.
 */
public final class ImageSliderFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropperView cvImageCropper;

  @NonNull
  public final ReorderView irImageReorder;

  @NonNull
  public final LinearLayout lnNoImageToEdit;

  public ImageSliderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropperView cvImageCropper, @NonNull ReorderView irImageReorder,
      @NonNull LinearLayout lnNoImageToEdit) {
    this.rootView = rootView;
    this.cvImageCropper = cvImageCropper;
    this.irImageReorder = irImageReorder;
    this.lnNoImageToEdit = lnNoImageToEdit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
