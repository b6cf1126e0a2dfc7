/*
 * Inflates the main camera layout and exposes typed references to its root and fifteen named
 * views: containers for controls, modes, overlays, preview and wireframes, plus the grid lines
 * view and an info fragment host. bind looks up fourteen children by id in a fixed order and
 * throws NullPointerException naming the first one not found. The fifteenth, activityCameraNew, is
 * the root itself. The binding holds nothing beyond these view references.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera.wireframes.view.WireframesView;
import com.torritec.sdk.common.view.GridLinesView;

public final class ActivityCameraNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the root to it rather than searching by id.
   */
  @NonNull
  public final ConstraintLayout activityCameraNew;

  @NonNull
  public final FrameLayout assetControlsContainer;

  @NonNull
  public final FrameLayout cameraControlsContainer;

  /**
   * Declared as a RecyclerView, so the view with this id must be one, or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RecyclerView cameraModesContainer;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ConstraintLayout displayContainer;

  @NonNull
  public final FrameLayout flMotionOverlayContainer;

  @NonNull
  public final GridLinesView gridlines;

  @NonNull
  public final FrameLayout gridsEtcContainer;

  /**
   * Only the host view is referenced, not any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView infoDisplayFragment;

  @NonNull
  public final FrameLayout orientationWarningContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final FrameLayout wireframesControlContainer;

  @NonNull
  public final WireframesView wireframesView;

  /**
   * Stores the views as found. The constructor is private, so instances come only from bind.
   */
  private ActivityCameraNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCameraNew,
      @NonNull FrameLayout assetControlsContainer, @NonNull FrameLayout cameraControlsContainer,
      @NonNull RecyclerView cameraModesContainer, @NonNull LinearLayout controlsContainer,
      @NonNull ConstraintLayout displayContainer,
      @NonNull FrameLayout flMotionOverlayContainer, @NonNull GridLinesView gridlines,
      @NonNull FrameLayout gridsEtcContainer, @NonNull FragmentContainerView infoDisplayFragment,
      @NonNull FrameLayout orientationWarningContainer, @NonNull FrameLayout overlayContainer,
      @NonNull FrameLayout previewContainer,
      @NonNull FrameLayout wireframesControlContainer, @NonNull WireframesView wireframesView) {
    this.rootView = rootView;
    this.activityCameraNew = activityCameraNew;
    this.assetControlsContainer = assetControlsContainer;
    this.cameraControlsContainer = cameraControlsContainer;
    this.cameraModesContainer = cameraModesContainer;
    this.controlsContainer = controlsContainer;
    this.displayContainer = displayContainer;
    this.flMotionOverlayContainer = flMotionOverlayContainer;
    this.gridlines = gridlines;
    this.gridsEtcContainer = gridsEtcContainer;
    this.infoDisplayFragment = infoDisplayFragment;
    this.orientationWarningContainer = orientationWarningContainer;
    this.overlayContainer = overlayContainer;
    this.previewContainer = previewContainer;
    this.wireframesControlContainer = wireframesControlContainer;
    this.wireframesView = wireframesView;
  }

  /**
   * Returns the same ConstraintLayout as activityCameraNew.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. When attachToParent is true, it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_camera_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before any lookup.
      ConstraintLayout activityCameraNew = (ConstraintLayout) rootView;

      id = R.id.asset_controls_container;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      FrameLayout assetControlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (assetControlsContainer == null) {
        break missingId;
      }

      id = R.id.camera_controls_container;
      FrameLayout cameraControlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraControlsContainer == null) {
        break missingId;
      }

      id = R.id.camera_modes_container;
      RecyclerView cameraModesContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cameraModesContainer == null) {
        break missingId;
      }

      id = R.id.controls_container;
      LinearLayout controlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.display_container;
      ConstraintLayout displayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (displayContainer == null) {
        break missingId;
      }

      id = R.id.flMotionOverlayContainer;
      FrameLayout flMotionOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMotionOverlayContainer == null) {
        break missingId;
      }

      // Custom view types such as GridLinesView are cast after lookup. A view with this id but of
      // another type throws ClassCastException instead of the missing-view error.
      id = R.id.gridlines;
      GridLinesView gridlines = (GridLinesView) ViewBindings.findChildViewById(rootView, id);
      if (gridlines == null) {
        break missingId;
      }

      id = R.id.grids_etc_container;
      FrameLayout gridsEtcContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridsEtcContainer == null) {
        break missingId;
      }

      id = R.id.info_display_fragment;
      FragmentContainerView infoDisplayFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (infoDisplayFragment == null) {
        break missingId;
      }

      id = R.id.orientation_warning_container;
      FrameLayout orientationWarningContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (orientationWarningContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.wireframes_control_container;
      FrameLayout wireframesControlContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wireframesControlContainer == null) {
        break missingId;
      }

      id = R.id.wireframes_view;
      // This is the last lookup; reaching the return below means every id was found.
      WireframesView wireframesView = (WireframesView) ViewBindings.findChildViewById(rootView, id);
      if (wireframesView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activityCameraNew.
      return new ActivityCameraNewBinding((ConstraintLayout) rootView, activityCameraNew,
          assetControlsContainer, cameraControlsContainer, cameraModesContainer, controlsContainer,
          displayContainer, flMotionOverlayContainer, gridlines, gridsEtcContainer,
          infoDisplayFragment, orientationWarningContainer, overlayContainer, previewContainer,
          wireframesControlContainer, wireframesView);
    }
    // Example: if the layout lacks gridlines, the six earlier lookups succeed, and id is
    // R.id.gridlines when the break fires. The message then ends with the resource name in
    // package:type/entry form, ending in id/gridlines. Lookups after the first miss never run, so
    // only one missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
