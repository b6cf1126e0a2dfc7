/*
 * Inflates the native camera layout and holds its FrameLayout root and the one required
 * orientation warning container. bind looks that container up by id and throws
 * NullPointerException naming it when it is absent. Both inflate variants end in bind.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class ActivityNativeCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout orientationWarningContainer;

  private ActivityNativeCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout orientationWarningContainer) {
    this.rootView = rootView;
    this.orientationWarningContainer = orientationWarningContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_native_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeCameraBinding bind(@NonNull View rootView) {
    int id = R.id.orientation_warning_container;
    // Only views under this root are searched, so the match comes from this layout's own tree.
    FrameLayout orientationWarningContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (orientationWarningContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a FrameLayout root.
    return new ActivityNativeCameraBinding((FrameLayout) rootView, orientationWarningContainer);
  }
}
