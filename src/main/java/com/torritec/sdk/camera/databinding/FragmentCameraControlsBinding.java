/*
 * Binds the fragment_camera_controls layout, whose FrameLayout root is itself the only exposed
 * view. bind looks up no ids: it casts the root and stores it twice. As a result, getRoot() and
 * cameraControlsRootContainer return the same object.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torritec.sdk.camera.R;

public final class FragmentCameraControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraControlsRootContainer;

  private FragmentCameraControlsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraControlsRootContainer) {
    this.rootView = rootView;
    this.cameraControlsRootContainer = cameraControlsRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraControlsBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass the cast and produce a binding that holds
    // null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout view = (FrameLayout) rootView;
    return new FragmentCameraControlsBinding(view, view);
  }
}
