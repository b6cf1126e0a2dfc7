package br.com.brabeza.design.imageeditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one gallery cell, stored exactly as passed in, without null checks.
 */
public final class CellGalleryItemBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final TextView clNumberContent;
  public final ConstraintLayout clRootView;
  public final ConstraintLayout flBackgroundUpload;
  public final ImageView ivError;
  public final ImageView ivGalleryImage;
  public final ProgressBar pbUploadPhoto;
  public final ProgressBar pbUploadPhotoProgress;

  /**
   * Arguments are stored in the given order; swapping two views of the same type compiles but
   * binds the wrong view.
   */
  public CellGalleryItemBinding(ConstraintLayout rootView, TextView clNumberContent, ConstraintLayout clRootView, ConstraintLayout flBackgroundUpload, ImageView ivError, ImageView ivGalleryImage, ProgressBar pbUploadPhoto, ProgressBar pbUploadPhotoProgress)
  {
    this.rootView = rootView;
    this.clNumberContent = clNumberContent;
    this.clRootView = clRootView;
    this.flBackgroundUpload = flBackgroundUpload;
    this.ivError = ivError;
    this.ivGalleryImage = ivGalleryImage;
    this.pbUploadPhoto = pbUploadPhoto;
    this.pbUploadPhotoProgress = pbUploadPhotoProgress;
  }

  /**
   * Returns the ConstraintLayout passed as rootView, which is what the caller attaches to the
   * screen.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
