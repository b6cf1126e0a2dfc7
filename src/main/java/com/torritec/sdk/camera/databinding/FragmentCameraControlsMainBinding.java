/*
 * Binds the fragment_camera_controls_main layout: a ConstraintLayout root with eight ImageView
 * buttons. bind looks the buttons up one by one in a fixed order and builds the binding only once
 * all eight are found. The root itself is also exposed as cameraControlsMainContainer. The first
 * missing button stops binding with a NullPointerException that names its resource.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

/**
 * Defines the main set of camera controls.
 */
public final class FragmentCameraControlsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCameraSelection;

  @NonNull
  public final ImageView buttonExit;

  @NonNull
  public final ImageView buttonFlash;

  @NonNull
  public final ImageView buttonInfo;

  @NonNull
  public final ImageView buttonPauseResume;

  @NonNull
  public final ImageView buttonSensor;

  @NonNull
  public final ImageView buttonSettings;

  @NonNull
  public final ImageView buttonShoot;

  /**
   * Not a separate child: this is the same object as the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout cameraControlsMainContainer;

  /**
   * The constructor is private; bind is the only caller, and it supplies the eight buttons already
   * checked non-null, plus the root as the container.
   */
  private FragmentCameraControlsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCameraSelection, @NonNull ImageView buttonExit,
      @NonNull ImageView buttonFlash, @NonNull ImageView buttonInfo,
      @NonNull ImageView buttonPauseResume, @NonNull ImageView buttonSensor,
      @NonNull ImageView buttonSettings, @NonNull ImageView buttonShoot,
      @NonNull ConstraintLayout cameraControlsMainContainer) {
    this.rootView = rootView;
    this.buttonCameraSelection = buttonCameraSelection;
    this.buttonExit = buttonExit;
    this.buttonFlash = buttonFlash;
    this.buttonInfo = buttonInfo;
    this.buttonPauseResume = buttonPauseResume;
    this.buttonSensor = buttonSensor;
    this.buttonSettings = buttonSettings;
    this.buttonShoot = buttonShoot;
    this.cameraControlsMainContainer = cameraControlsMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraControlsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is not asked to attach, so it returns the layout's root. The manual addView keeps
   * that root as the view that gets bound.
   */
  @NonNull
  public static FragmentCameraControlsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_controls_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraControlsMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_camera_selection;
      // Lookup order decides which id is reported when several are missing. For example, if
      // button_exit and button_shoot are both absent, button_exit is named.
      ImageView buttonCameraSelection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraSelection == null) {
        break missingId;
      }

      id = R.id.button_exit;
      ImageView buttonExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.button_flash;
      ImageView buttonFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.button_info;
      ImageView buttonInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.button_pause_resume;
      ImageView buttonPauseResume = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseResume == null) {
        break missingId;
      }

      id = R.id.button_sensor;
      ImageView buttonSensor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSensor == null) {
        break missingId;
      }

      id = R.id.button_settings;
      ImageView buttonSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_shoot;
      ImageView buttonShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonShoot == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot be missing. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the binding is created.
      ConstraintLayout cameraControlsMainContainer = (ConstraintLayout) rootView;

      // The first and last constructor arguments are the same ConstraintLayout.
      return new FragmentCameraControlsMainBinding((ConstraintLayout) rootView,
          buttonCameraSelection, buttonExit, buttonFlash, buttonInfo, buttonPauseResume,
          buttonSensor, buttonSettings, buttonShoot, cameraControlsMainContainer);
    }
    // id holds the id of the missing button. If all eight buttons exist this line is never
    // reached, since the container needs no check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
