package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The video content comes in as a nested ContentVideoTwilioBinding, while the call control icons
 * are direct fields.
 */
public final class ActivityVideoCallTwilioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentVideoTwilioBinding includeContentVideoTwilio;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivLocalVideo;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSwitchCamera;

  /**
   * The four ImageView controls are separate arguments, so passing the same view twice would go
   * unnoticed by this constructor.
   */
  public ActivityVideoCallTwilioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentVideoTwilioBinding includeContentVideoTwilio, @NonNull ImageView ivConnect,
      @NonNull ImageView ivLocalVideo, @NonNull ImageView ivMute,
      @NonNull ImageView ivSwitchCamera) {
    this.rootView = rootView;
    this.includeContentVideoTwilio = includeContentVideoTwilio;
    this.ivConnect = ivConnect;
    this.ivLocalVideo = ivLocalVideo;
    this.ivMute = ivMute;
    this.ivSwitchCamera = ivSwitchCamera;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
