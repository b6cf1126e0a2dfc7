/*
 * Holds direct references to the views the camera settings screen needs, so callers reach inputs
 * and containers through fields instead of repeated lookups. The inflate overloads build the view
 * tree from the activity_camera_settings layout and pass it to bind. bind looks up each required
 * child by id, wraps the title bar view in its own LayoutTitlebarCrBinding, and then either
 * constructs the binding or throws naming the first absent id. All fields are final, so an
 * instance stays tied to the view tree it was bound to.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class ActivityCameraSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout because
   * bind casts the supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraInfoContainer;

  @NonNull
  public final HorizontalScrollView cameraInfoScrollviewContainer;

  @NonNull
  public final Guideline cameraSettingsGuidelineEnd;

  @NonNull
  public final Guideline cameraSettingsGuidelineStart;

  @NonNull
  public final LinearLayout cameraSettingsInputContainer;

  @NonNull
  public final LinearLayout exposureSettingsContainer;

  @NonNull
  public final TextInputEditText inputDefaultIso;

  @NonNull
  public final TextInputEditText inputDefaultShutterSpeed;

  @NonNull
  public final TextInputEditText inputDefaultTemp;

  @NonNull
  public final TextInputLayout isoSettingContainer;

  @NonNull
  public final SwitchMaterial manualModeSwitch;

  @NonNull
  public final LinearLayout manualModeSwitchContainer;

  @NonNull
  public final View manualModeSwitchContainerDivider;

  @NonNull
  public final TextInputLayout shutterSpeedSettingContainer;

  @NonNull
  public final TextInputLayout temperatureSettingContainer;

  /**
   * Unlike the other fields this holds a binding object rather than a view: bind wraps the view
   * found under title_bar in LayoutTitlebarCrBinding, so the title bar's inner views are reached
   * through this field's own members.
   */
  @NonNull
  public final LayoutTitlebarCrBinding titleBar;

  @NonNull
  public final LinearLayout whiteBalanceSettingsContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before calling it.
   */
  private ActivityCameraSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cameraInfoContainer,
      @NonNull HorizontalScrollView cameraInfoScrollviewContainer,
      @NonNull Guideline cameraSettingsGuidelineEnd,
      @NonNull Guideline cameraSettingsGuidelineStart,
      @NonNull LinearLayout cameraSettingsInputContainer,
      @NonNull LinearLayout exposureSettingsContainer,
      @NonNull TextInputEditText inputDefaultIso,
      @NonNull TextInputEditText inputDefaultShutterSpeed,
      @NonNull TextInputEditText inputDefaultTemp,
      @NonNull TextInputLayout isoSettingContainer,
      @NonNull SwitchMaterial manualModeSwitch,
      @NonNull LinearLayout manualModeSwitchContainer,
      @NonNull View manualModeSwitchContainerDivider,
      @NonNull TextInputLayout shutterSpeedSettingContainer,
      @NonNull TextInputLayout temperatureSettingContainer,
      @NonNull LayoutTitlebarCrBinding titleBar,
      @NonNull LinearLayout whiteBalanceSettingsContainer) {
    this.rootView = rootView;
    this.cameraInfoContainer = cameraInfoContainer;
    this.cameraInfoScrollviewContainer = cameraInfoScrollviewContainer;
    this.cameraSettingsGuidelineEnd = cameraSettingsGuidelineEnd;
    this.cameraSettingsGuidelineStart = cameraSettingsGuidelineStart;
    this.cameraSettingsInputContainer = cameraSettingsInputContainer;
    this.exposureSettingsContainer = exposureSettingsContainer;
    this.inputDefaultIso = inputDefaultIso;
    this.inputDefaultShutterSpeed = inputDefaultShutterSpeed;
    this.inputDefaultTemp = inputDefaultTemp;
    this.isoSettingContainer = isoSettingContainer;
    this.manualModeSwitch = manualModeSwitch;
    this.manualModeSwitchContainer = manualModeSwitchContainer;
    this.manualModeSwitchContainerDivider = manualModeSwitchContainerDivider;
    this.shutterSpeedSettingContainer = shutterSpeedSettingContainer;
    this.temperatureSettingContainer = temperatureSettingContainer;
    this.titleBar = titleBar;
    this.whiteBalanceSettingsContainer = whiteBalanceSettingsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to produce layout
   * params from; use the three-argument form when the view will be placed in one.
   */
  @NonNull
  public static ActivityCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attachment happens in the step below, so bind always receives the layout
    // root itself rather than parent. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_camera_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any required child is absent, and ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityCameraSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this labelled block leaves id
    // holding the view that was not found; the checks run in this fixed order, so with several
    // absent views only the earliest one is reported.
    missingId: {
      id = R.id.camera_info_container;
      LinearLayout cameraInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoContainer == null) {
        break missingId;
      }

      id = R.id.camera_info_scrollview_container;
      HorizontalScrollView cameraInfoScrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoScrollviewContainer == null) {
        break missingId;
      }

      id = R.id.cameraSettingsGuidelineEnd;
      Guideline cameraSettingsGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.cameraSettingsGuidelineStart;
      Guideline cameraSettingsGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsGuidelineStart == null) {
        break missingId;
      }

      id = R.id.camera_settings_input_container;
      LinearLayout cameraSettingsInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsInputContainer == null) {
        break missingId;
      }

      id = R.id.exposure_settings_container;
      LinearLayout exposureSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exposureSettingsContainer == null) {
        break missingId;
      }

      id = R.id.input_default_iso;
      TextInputEditText inputDefaultIso = ViewBindings.findChildViewById(rootView, id);
      if (inputDefaultIso == null) {
        break missingId;
      }

      id = R.id.input_default_shutter_speed;
      TextInputEditText inputDefaultShutterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (inputDefaultShutterSpeed == null) {
        break missingId;
      }

      id = R.id.input_default_temp;
      TextInputEditText inputDefaultTemp = ViewBindings.findChildViewById(rootView, id);
      if (inputDefaultTemp == null) {
        break missingId;
      }

      id = R.id.iso_setting_container;
      TextInputLayout isoSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (isoSettingContainer == null) {
        break missingId;
      }

      id = R.id.manual_mode_switch;
      SwitchMaterial manualModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manualModeSwitch == null) {
        break missingId;
      }

      id = R.id.manual_mode_switch_container;
      LinearLayout manualModeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualModeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.manual_mode_switch_container_divider;
      View manualModeSwitchContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (manualModeSwitchContainerDivider == null) {
        break missingId;
      }

      id = R.id.shutter_speed_setting_container;
      TextInputLayout shutterSpeedSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (shutterSpeedSettingContainer == null) {
        break missingId;
      }

      id = R.id.temperature_setting_container;
      TextInputLayout temperatureSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSettingContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View and handed to LayoutTitlebarCrBinding.bind only after the null
      // check, so a missing title bar is reported here under title_bar.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitlebarCrBinding binding_titleBar = LayoutTitlebarCrBinding.bind(titleBar);

      id = R.id.white_balance_settings_container;
      LinearLayout whiteBalanceSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteBalanceSettingsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fixes the root type that getRoot
      // returns.
      return new ActivityCameraSettingsBinding((ConstraintLayout) rootView, cameraInfoContainer,
          cameraInfoScrollviewContainer, cameraSettingsGuidelineEnd, cameraSettingsGuidelineStart,
          cameraSettingsInputContainer, exposureSettingsContainer, inputDefaultIso,
          inputDefaultShutterSpeed, inputDefaultTemp, isoSettingContainer, manualModeSwitch,
          manualModeSwitchContainer, manualModeSwitchContainerDivider, shutterSpeedSettingContainer,
          temperatureSettingContainer, binding_titleBar, whiteBalanceSettingsContainer);
    }
    // Converts the numeric id into its full resource name, so an absent manual_mode_switch, for
    // example, is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
