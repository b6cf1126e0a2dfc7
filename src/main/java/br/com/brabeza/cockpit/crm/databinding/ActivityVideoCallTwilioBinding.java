/*
 * Binds the layout activity_video_call_twilio: four ImageViews on a ConstraintLayout root, plus an
 * included content layout bound as a ContentVideoTwilioBinding. bind resolves the image views by
 * id and builds the nested binding from the view with id includeContentVideoTwilio. The video
 * views and text fields of that content are therefore reached through includeContentVideoTwilio.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityVideoCallTwilioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Its getRoot returns the included view itself, because ContentVideoTwilioBinding.bind stores
   * whatever view it is given as its root.
   */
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

  @NonNull
  public static ActivityVideoCallTwilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallTwilioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent, if any, only supplies layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_call_twilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallTwilioBinding bind(@NonNull View rootView) {
    return new ActivityVideoCallTwilioBinding((ConstraintLayout) rootView,
        ContentVideoTwilioBinding.bind(rootView.findViewById(R.id.includeContentVideoTwilio)),
        (ImageView) rootView.findViewById(R.id.ivConnect),
        (ImageView) rootView.findViewById(R.id.ivLocalVideo),
        (ImageView) rootView.findViewById(R.id.ivMute),
        (ImageView) rootView.findViewById(R.id.ivSwitchCamera));
  }
}
