/*
 * Inflates the capture complete layout and holds typed references to its RelativeLayout root, a
 * first-frame label, a first-frame PositionMarker, an overlay container and a title bar. bind
 * finds the four children by id in that order and throws NullPointerException naming the first one
 * missing. Both inflate variants end in bind.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera.cameranew.overlay.PositionMarker;

public final class ActivityCaptureCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstFrameLabel;

  @NonNull
  public final PositionMarker firstFramePositionMarker;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Kept as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View titleBar;

  private ActivityCaptureCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstFrameLabel, @NonNull PositionMarker firstFramePositionMarker,
      @NonNull FrameLayout overlayContainer, @NonNull View titleBar) {
    this.rootView = rootView;
    this.firstFrameLabel = firstFrameLabel;
    this.firstFramePositionMarker = firstFramePositionMarker;
    this.overlayContainer = overlayContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_capture_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.first_frame_label;
      LinearLayout firstFrameLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLabel == null) {
        break missingId;
      }

      id = R.id.first_frame_position_marker;
      // Cast to PositionMarker; a view of another type under this id throws ClassCastException,
      // not the missing-view error.
      PositionMarker firstFramePositionMarker = (PositionMarker) ViewBindings.findChildViewById(rootView, id);
      if (firstFramePositionMarker == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // There is no cast here, so only a missing id can make this step fail.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a RelativeLayout.
      return new ActivityCaptureCompleteBinding((RelativeLayout) rootView, firstFrameLabel,
          firstFramePositionMarker, overlayContainer, titleBar);
    }
    // id still holds the failed lookup, so getResourceName reports that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
