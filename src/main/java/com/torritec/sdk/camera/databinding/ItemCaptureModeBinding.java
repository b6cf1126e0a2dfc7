/*
 * Binds the item_capture_mode layout, a ConstraintLayout root that wraps a single
 * VerticalTextView. bind performs one lookup and throws a NullPointerException with the id's
 * resource name if the view is missing; otherwise it wraps the root and that view.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.VerticalTextView;

public final class ItemCaptureModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalTextView captureMode;

  private ItemCaptureModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalTextView captureMode) {
    this.rootView = rootView;
    this.captureMode = captureMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptureModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaptureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but added only when attachToParent is true; the
    // return value is always this layout's root, never parent.
    View root = inflater.inflate(R.layout.item_capture_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptureModeBinding bind(@NonNull View rootView) {
    int id = R.id.capture_mode;
    // The view with this id must be a VerticalTextView for the cast to succeed.
    VerticalTextView captureMode = (VerticalTextView) ViewBindings.findChildViewById(rootView, id);
    if (captureMode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException unless the root is a ConstraintLayout.
    return new ItemCaptureModeBinding((ConstraintLayout) rootView, captureMode);
  }
}
