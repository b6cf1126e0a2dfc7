/*
 * Ties the fragment_device_motion_controller layout to typed fields. inflate creates the layout
 * and passes its root to bind, which looks up the error stack, the progress view and the timer
 * text by id and builds the binding. bind throws if any of the three is missing, so every field is
 * non-null once an instance exists.
 */
package com.dalmedor.camera.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.camera.preview.R;
import com.dalmedor.camera.preview.views.error.WalkAroundErrorStackView;
import com.dalmedor.camera.preview.views.walkaround.WalkAroundProgressView;

/** View binding of fragment_device_motion_controller, as DeviceMotionControllerFragment uses it. */
public final class FragmentDeviceMotionControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalkAroundErrorStackView errorStackView;

  @NonNull
  public final WalkAroundProgressView progressView;

  @NonNull
  public final TextView tvTimer;

  private FragmentDeviceMotionControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalkAroundErrorStackView errorStackView, @NonNull WalkAroundProgressView progressView,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.errorStackView = errorStackView;
    this.progressView = progressView;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceMotionControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for its layout params; when
    // attachToParent is true, it is attached separately by addView.
    View root = inflater.inflate(R.layout.fragment_device_motion_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceMotionControllerBinding bind(@NonNull View rootView) {
    // id is reused by the next lookup, which assigns R.id.progressView to it inside the call.
    int id = R.id.errorStackView;
    WalkAroundErrorStackView errorStackView = ViewBindings.findChildViewById(rootView, id);
    WalkAroundProgressView progressView =
        ViewBindings.findChildViewById(rootView, id = R.id.progressView);
    TextView tvTimer = ViewBindings.findChildViewById(rootView, R.id.tvTimer);
    // The message names the first missing view in field order; if only tvTimer is missing, it ends
    // with tvTimer's full resource name.
    if (errorStackView == null || progressView == null || tvTimer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(errorStackView == null
              ? R.id.errorStackView : progressView == null ? R.id.progressView : R.id.tvTimer)));
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new FragmentDeviceMotionControllerBinding((ConstraintLayout) rootView, errorStackView,
        progressView, tvTimer);
  }
}
