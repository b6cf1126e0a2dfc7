/*
 * Wraps an inflated gallery-cell layout and exposes its views as final fields. The inflate
 * overloads inflate the layout, add it to a parent only on request, then hand the root to bind,
 * which looks up each required child by ID and builds the instance. bind stops at the first child
 * it cannot find and throws NullPointerException naming that ID, so a binding returned by bind has
 * every field non-null.
 */
package br.com.brabeza.design.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CellGalleryItemBinding implements ViewBinding
{
  /**
   * The layout's top view, returned by getRoot; clRootView refers to the same object.
   */
  public final ConstraintLayout rootView;
  public final TextView clNumberContent;
  public final ConstraintLayout clRootView;
  public final ConstraintLayout flBackgroundUpload;
  public final ImageView ivError;
  public final ImageView ivGalleryImage;
  public final ProgressBar pbUploadPhoto;
  public final ProgressBar pbUploadPhotoProgress;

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

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  @NonNull
  public static CellGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params and the inflater returns the
    // new root, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.cell_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID not found, which
    // the code after the block reports.
    missingId: {
      id = R.id.clNumberContent;
      TextView clNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (clNumberContent == null) {
        break missingId;
      }
      // The root is cast rather than looked up, since findChildViewById searches only below the
      // root; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;
      id = R.id.flBackgroundUpload;
      ConstraintLayout flBackgroundUpload = ViewBindings.findChildViewById(rootView, id);
      if (flBackgroundUpload == null) {
        break missingId;
      }
      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }
      id = R.id.ivGalleryImage;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }
      id = R.id.pbUploadPhoto;
      ProgressBar pbUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pbUploadPhoto == null) {
        break missingId;
      }
      id = R.id.pbUploadPhotoProgress;
      ProgressBar pbUploadPhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUploadPhotoProgress == null) {
        break missingId;
      }
      return new CellGalleryItemBinding((ConstraintLayout) rootView, clNumberContent, clRootView, flBackgroundUpload, ivError, ivGalleryImage, pbUploadPhoto, pbUploadPhotoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
