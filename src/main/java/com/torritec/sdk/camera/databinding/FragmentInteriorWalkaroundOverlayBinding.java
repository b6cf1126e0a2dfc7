/*
 * Binds the views of the interior walk-around overlay layout to typed fields, so callers reach
 * them without doing their own lookups. The inflate overloads create the layout and pass its root
 * to bind. bind looks up each required child by id in a fixed order and either builds the binding
 * or throws on the first one that is missing. The ConstraintLayout root serves both as getRoot()
 * and as the overlay field.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.overlays.InteriorWalkAroundOverlayView;

public final class FragmentInteriorWalkaroundOverlayBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores this same object in overlay as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView labelFront;

  @NonNull
  public final TextView labelLeft;

  @NonNull
  public final TextView labelRight;

  /**
   * Not looked up by id: bind assigns the root itself, so overlay and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final InteriorWalkAroundOverlayView walkAroundOverlayView;

  private FragmentInteriorWalkaroundOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextView labelFront,
      @NonNull TextView labelLeft, @NonNull TextView labelRight,
      @NonNull ConstraintLayout overlay, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline,
      @NonNull InteriorWalkAroundOverlayView walkAroundOverlayView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.labelFront = labelFront;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
    this.overlay = overlay;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.walkAroundOverlayView = walkAroundOverlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteriorWalkaroundOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation, with no parent, so the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteriorWalkaroundOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only supplies
    // layout params. Attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_interior_walkaround_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view makes the break skip the constructor. For example, if label_left is absent,
   * bottomGuideline and label_front are found and the exception names label_left; views after it
   * are never searched. The root must be a ConstraintLayout, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentInteriorWalkaroundOverlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.label_front;
      TextView labelFront = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFront == null) {
        break missingId;
      }

      id = R.id.label_left;
      TextView labelLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = R.id.label_right;
      TextView labelRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      // overlay is the root view itself, so it needs no lookup and can never be the missing view.
      ConstraintLayout overlay = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.walkAroundOverlayView;
      InteriorWalkAroundOverlayView walkAroundOverlayView =
          (InteriorWalkAroundOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (walkAroundOverlayView == null) {
        break missingId;
      }

      return new FragmentInteriorWalkaroundOverlayBinding((ConstraintLayout) rootView,
          bottomGuideline, labelFront, labelLeft, labelRight, overlay, startGuideline, topGuideline,
          walkAroundOverlayView);
    }
    // Reached only through break missingId; converts the failing integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
