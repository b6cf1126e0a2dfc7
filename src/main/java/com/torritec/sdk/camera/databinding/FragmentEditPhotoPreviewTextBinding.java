/*
 * Binds the text variant of the edit photo preview layout: a FrameLayout root with a
 * GLSurfaceView, a RelativeLayout text container and a FrameLayout views container. inflate
 * creates the tree and passes it to bind, which resolves the three children by id in order and
 * builds the holder. The first missing id stops the lookup and is named in a thrown
 * NullPointerException.
 */
package com.torritec.sdk.camera.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentEditPhotoPreviewTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same R.id.gl_photo_preview constant as the plain preview binding's surface view.
   */
  @NonNull
  public final GLSurfaceView glPhotoPreview;

  @NonNull
  public final RelativeLayout textContainerView;

  @NonNull
  public final FrameLayout viewsContainer;

  private FragmentEditPhotoPreviewTextBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView glPhotoPreview, @NonNull RelativeLayout textContainerView,
      @NonNull FrameLayout viewsContainer) {
    this.rootView = rootView;
    this.glPhotoPreview = glPhotoPreview;
    this.textContainerView = textContainerView;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoPreviewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added with addView, so bind receives the root.
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentEditPhotoPreviewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_photo_preview_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoPreviewTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // For example, if text_container_view is absent, the surface view lookup passes, id becomes
    // R.id.text_container_view, and views_container is never searched.
    missingId: {
      id = R.id.gl_photo_preview;
      GLSurfaceView glPhotoPreview = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (glPhotoPreview == null) {
        break missingId;
      }

      id = R.id.text_container_view;
      RelativeLayout textContainerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainerView == null) {
        break missingId;
      }

      id = R.id.views_container;
      FrameLayout viewsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentEditPhotoPreviewTextBinding((FrameLayout) rootView, glPhotoPreview,
          textContainerView, viewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
