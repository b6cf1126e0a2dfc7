/*
 * Binds the fragment_walkaround_overlay layout, a FrameLayout root that holds three labels for
 * front, left and right. bind looks up the three labels in order and throws, naming the first one
 * missing. The overlay field needs no lookup because it is the root view itself, so overlay and
 * getRoot() return the same object.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentWalkaroundOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelFront;

  @NonNull
  public final TextView labelLeft;

  @NonNull
  public final TextView labelRight;

  /**
   * Same object as rootView; both references are set from the one root passed to bind.
   */
  @NonNull
  public final FrameLayout overlay;

  private FragmentWalkaroundOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelFront, @NonNull TextView labelLeft, @NonNull TextView labelRight,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.labelFront = labelFront;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkaroundOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkaroundOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for LayoutParams; attaching is left to the addView below, so
    // the layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_walkaround_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkaroundOverlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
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

      // No lookup for overlay: the root view is used directly, so this step cannot fail and no id
      // is set for it.
      FrameLayout overlay = (FrameLayout) rootView;

      return new FragmentWalkaroundOverlayBinding((FrameLayout) rootView, labelFront, labelLeft,
          labelRight, overlay);
    }
    // Only the three label ids can reach this point; for example, a missing left label gives a
    // message ending in id/label_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
