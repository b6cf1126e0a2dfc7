/*
 * Binds the activity_preview layout, whose ConstraintLayout root holds two FrameLayout containers.
 * Both inflate methods end in bind, which finds the containers in a fixed order. It then either
 * returns a binding that holds them or throws for the first one that is absent.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

/**
 * Defines all views / controls for the preview screen.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraControlsContainer;

  @NonNull
  public final FrameLayout previewContainer;

  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraControlsContainer, @NonNull FrameLayout previewContainer) {
    this.rootView = rootView;
    this.cameraControlsContainer = cameraControlsContainer;
    this.previewContainer = previewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching and then calling addView by hand gives the same tree as letting
   * the inflater attach. The difference is that bind always receives the layout's own root rather
   * than parent, because an attaching inflate would return parent instead.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.camera_controls_container;
      FrameLayout cameraControlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraControlsContainer == null) {
        break missingId;
      }

      // This step runs only when camera_controls_container was found. If preview_container is then
      // missing, id now holds R.id.preview_container, and the thrown message names that resource
      // rather than the first one.
      id = R.id.preview_container;
      FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point. The root cast still throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, cameraControlsContainer,
          previewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
