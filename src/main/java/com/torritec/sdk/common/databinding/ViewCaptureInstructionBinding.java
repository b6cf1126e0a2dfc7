/*
 * Binds view_capture_instruction, a ConstraintLayout holding a step number TextView and an
 * instruction TextView, to typed fields. Either inflate overload creates the tree and hands the
 * root to bind. bind resolves both texts in order and throws a NullPointerException naming the
 * first missing one; the binding holds only these view references.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class ViewCaptureInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stepNumberText;

  @NonNull
  public final TextView viewCaptureInstructionText;

  private ViewCaptureInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stepNumberText, @NonNull TextView viewCaptureInstructionText) {
    this.rootView = rootView;
    this.stepNumberText = stepNumberText;
    this.viewCaptureInstructionText = viewCaptureInstructionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaptureInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCaptureInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is done by addView below, so the root
    // passed to bind is always the inflated layout, not parent.
    View root = inflater.inflate(R.layout.view_capture_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCaptureInstructionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // If step_number_text is missing, viewCaptureInstructionText is never searched, and the
    // message names step_number_text even when both are absent.
    missingId: {
      id = R.id.step_number_text;
      TextView stepNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepNumberText == null) {
        break missingId;
      }

      id = R.id.view_capture_instruction_text;
      TextView viewCaptureInstructionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewCaptureInstructionText == null) {
        break missingId;
      }

      // rootView is cast only after both children are found; a root of another type throws
      // ClassCastException here.
      return new ViewCaptureInstructionBinding((ConstraintLayout) rootView, stepNumberText,
          viewCaptureInstructionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
