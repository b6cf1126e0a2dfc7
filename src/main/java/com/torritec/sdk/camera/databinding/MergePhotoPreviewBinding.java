/*
 * Binds a merge layout, which has no root of its own. Its single TouchImageView is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera.preview.touchview.TouchImageView;

public final class MergePhotoPreviewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or bind, not an inflated element, so any View type is
   * accepted without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TouchImageView photoPreview;

  private MergePhotoPreviewBinding(@NonNull View rootView, @NonNull TouchImageView photoPreview) {
    this.rootView = rootView;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check for callers that ignore the annotation. It fails with the message "parent"
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout must be inflated into a parent. The child lands directly in it, so bind is
    // given the parent.
    inflater.inflate(R.layout.merge_photo_preview, parent);
    return bind(parent);
  }

  /**
   * photo_preview must be a child of the given view. If bind is given anything else, this step
   * fails with its resource name.
   */
  @NonNull
  public static MergePhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.photo_preview;
      TouchImageView photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      return new MergePhotoPreviewBinding(rootView, photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
