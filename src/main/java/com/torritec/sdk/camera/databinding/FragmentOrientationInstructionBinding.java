/*
 * Binds the orientation instruction layout, whose LinearLayout root is the only exposed view,
 * available through getRoot() and as orientationWarning. bind needs no id lookups, so a
 * missing-view failure cannot occur.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torritec.sdk.camera.R;

public final class FragmentOrientationInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * orientationWarning is the root itself.
   */
  @NonNull
  public final LinearLayout orientationWarning;

  private FragmentOrientationInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orientationWarning) {
    this.rootView = rootView;
    this.orientationWarning = orientationWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrientationInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrientationInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_orientation_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrientationInstructionBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout rootView_ = (LinearLayout) rootView;

    return new FragmentOrientationInstructionBinding((LinearLayout) rootView, rootView_);
  }
}
