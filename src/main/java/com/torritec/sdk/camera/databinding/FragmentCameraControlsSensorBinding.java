/*
 * Binds the camera sensor controls layout. It inflates the layout from resources, finds each
 * required child view by id, and keeps the views in final fields so callers can reach them without
 * looking them up again. Calls run inflate, then bind, then the private constructor, and bind can
 * also be used alone on a view tree inflated elsewhere. The root must itself be a LinearLayout and
 * carries the id behind cameraControlsSensorContainer, so that field and getRoot return the same
 * view. Lookup stops at the first missing id and throws a NullPointerException that names it.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.CustomButton;

public final class FragmentCameraControlsSensorBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout, and is the same
   * object as cameraControlsSensorContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final CustomButton buttonExposure;

  @NonNull
  public final CustomButton buttonFocus;

  @NonNull
  public final ImageView buttonReset;

  @NonNull
  public final CustomButton buttonWhiteBalance;

  @NonNull
  public final CustomButton buttonZoom;

  /**
   * This is the root view itself, not a child, so bind assigns it by cast instead of by lookup.
   */
  @NonNull
  public final LinearLayout cameraControlsSensorContainer;

  @NonNull
  public final LinearLayout seekbarControlsContainer;

  @NonNull
  public final ConstraintLayout sensorButtonsContainer;

  @NonNull
  public final LinearLayout sensorButtonsControlsContainer;

  @NonNull
  public final ScrollView sensorButtonsScrollView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every field is non-null
   * once an instance exists.
   */
  private FragmentCameraControlsSensorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose, @NonNull CustomButton buttonExposure,
      @NonNull CustomButton buttonFocus, @NonNull ImageView buttonReset,
      @NonNull CustomButton buttonWhiteBalance, @NonNull CustomButton buttonZoom,
      @NonNull LinearLayout cameraControlsSensorContainer,
      @NonNull LinearLayout seekbarControlsContainer,
      @NonNull ConstraintLayout sensorButtonsContainer,
      @NonNull LinearLayout sensorButtonsControlsContainer,
      @NonNull ScrollView sensorButtonsScrollView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonExposure = buttonExposure;
    this.buttonFocus = buttonFocus;
    this.buttonReset = buttonReset;
    this.buttonWhiteBalance = buttonWhiteBalance;
    this.buttonZoom = buttonZoom;
    this.cameraControlsSensorContainer = cameraControlsSensorContainer;
    this.seekbarControlsContainer = seekbarControlsContainer;
    this.sensorButtonsContainer = sensorButtonsContainer;
    this.sensorButtonsControlsContainer = sensorButtonsControlsContainer;
    this.sensorButtonsScrollView = sensorButtonsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached; the caller adds the root where it belongs.
   */
  @NonNull
  public static FragmentCameraControlsSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params of the parent's type, while attaching is
   * done separately through addView. attachToParent set to true requires a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentCameraControlsSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning the parent in place of the new root, and bind
    // needs the root itself.
    View root = inflater.inflate(R.layout.fragment_camera_controls_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and that order decides which id is reported when
   * several are missing. ViewBindings.findChildViewById searches below rootView, and each cast
   * throws ClassCastException if the layout gives that id a different view type.
   */
  @NonNull
  public static FragmentCameraControlsSensorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Any break leaves the block with id set to the lookup that failed. For example, if
    // button_focus is absent, button_close and button_exposure are found, id holds
    // R.id.button_focus, and the thrown message names that resource.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_exposure;
      CustomButton buttonExposure = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonExposure == null) {
        break missingId;
      }

      id = R.id.button_focus;
      CustomButton buttonFocus = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFocus == null) {
        break missingId;
      }

      id = R.id.button_reset;
      ImageView buttonReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_white_balance;
      CustomButton buttonWhiteBalance = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonWhiteBalance == null) {
        break missingId;
      }

      id = R.id.button_zoom;
      CustomButton buttonZoom = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonZoom == null) {
        break missingId;
      }

      // No lookup is done here: the root carries this id, and findChildViewById does not examine
      // the root itself, so rootView is cast directly.
      LinearLayout cameraControlsSensorContainer = (LinearLayout) rootView;

      id = R.id.seekbar_controls_container;
      LinearLayout seekbarControlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekbarControlsContainer == null) {
        break missingId;
      }

      id = R.id.sensor_buttons_container;
      ConstraintLayout sensorButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sensorButtonsContainer == null) {
        break missingId;
      }

      id = R.id.sensor_buttons_controls_container;
      LinearLayout sensorButtonsControlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sensorButtonsControlsContainer == null) {
        break missingId;
      }

      id = R.id.sensor_buttons_scroll_view;
      ScrollView sensorButtonsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sensorButtonsScrollView == null) {
        break missingId;
      }

      // Reached only when all ten lookups above succeeded; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentCameraControlsSensorBinding((LinearLayout) rootView, buttonClose,
          buttonExposure, buttonFocus, buttonReset, buttonWhiteBalance, buttonZoom,
          cameraControlsSensorContainer, seekbarControlsContainer, sensorButtonsContainer,
          sensorButtonsControlsContainer, sensorButtonsScrollView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
