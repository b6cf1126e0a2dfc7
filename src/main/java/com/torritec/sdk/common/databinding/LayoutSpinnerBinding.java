/*
 * Binds layout_spinner, a ConstraintLayout holding a CustomSpinner and a selector ImageView, to
 * typed fields. inflate creates the hierarchy and passes its root to bind. bind resolves spinner,
 * then spinner_selector, and throws a NullPointerException naming whichever one is missing first.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;
import com.torritec.sdk.common.view.CustomSpinner;

public final class LayoutSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSpinner spinner;

  @NonNull
  public final ImageView spinnerSelector;

  private LayoutSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull CustomSpinner spinner,
      @NonNull ImageView spinnerSelector) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.spinnerSelector = spinnerSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller adds getRoot() to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    missingId: {
      id = R.id.spinner;
      // The cast to CustomSpinner throws ClassCastException if the view with this id is of another
      // type. A null result passes the cast and falls through to the break.
      CustomSpinner spinner = (CustomSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_selector;
      ImageView spinnerSelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelector == null) {
        break missingId;
      }

      // rootView is cast only after both children are found, so a missing child reports its id
      // before any root type mismatch can surface.
      return new LayoutSpinnerBinding((ConstraintLayout) rootView, spinner, spinnerSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
