/*
 * Inflates the damage tagging layout, whose ConstraintLayout root holds one required FrameLayout.
 * Both inflate variants end in bind, which looks that FrameLayout up by id and throws
 * NullPointerException naming it if it is absent.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class ActivityDamageTaggingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDamageFragmentContainer;

  private ActivityDamageTaggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDamageFragmentContainer) {
    this.rootView = rootView;
    this.flDamageFragmentContainer = flDamageFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDamageTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDamageTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_damage_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDamageTaggingBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing-view check is made inline.
    int id = R.id.fl_damage_fragment_container;
    FrameLayout flDamageFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (flDamageFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
    return new ActivityDamageTaggingBinding((ConstraintLayout) rootView,
        flDamageFragmentContainer);
  }
}
