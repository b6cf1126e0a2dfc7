/*
 * Binds the activity_pano_preview layout to typed fields: a RelativeLayout root that holds one
 * GLPhotoView. Callers either inflate the layout through an inflate method or pass an already
 * inflated view to bind. Both routes end in bind, which looks up the child view and throws at once
 * if it is absent.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera360.v2.glview.GLPhotoView;

/**
 * Defines all views for panorama preview
 */
public final class ActivityPanoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GLPhotoView ricohPreview;

  private ActivityPanoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull GLPhotoView ricohPreview) {
    this.rootView = rootView;
    this.ricohPreview = ricohPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but is told not to attach, so the root gets layout params suited to
   * parent without being added to it. The root is added afterwards only when attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static ActivityPanoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pano_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ricoh_preview;
      // If the view under this id has another type, this cast throws ClassCastException.
      GLPhotoView ricohPreview = (GLPhotoView) ViewBindings.findChildViewById(rootView, id);
      if (ricohPreview == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityPanoPreviewBinding((RelativeLayout) rootView, ricohPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
