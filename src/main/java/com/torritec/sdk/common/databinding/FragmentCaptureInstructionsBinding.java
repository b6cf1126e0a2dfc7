/*
 * Binds the fragment_capture_instructions layout, whose root is a ScrollView containing a hint
 * TextView and a LinearLayout container. inflate creates the tree and bind resolves the two
 * children by id, returning the binding or throwing NullPointerException with the first missing
 * id's resource name. getRoot returns the ScrollView, which is the view callers display.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class FragmentCaptureInstructionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView captureInstructionsHint;

  @NonNull
  public final LinearLayout viewCaptureInstructionsContainer;

  private FragmentCaptureInstructionsBinding(@NonNull ScrollView rootView,
      @NonNull TextView captureInstructionsHint,
      @NonNull LinearLayout viewCaptureInstructionsContainer) {
    this.rootView = rootView;
    this.captureInstructionsHint = captureInstructionsHint;
    this.viewCaptureInstructionsContainer = viewCaptureInstructionsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // then attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_capture_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first absent view;
    // capture_instructions_hint is checked before view_capture_instructions_container.
    missingId: {
      id = R.id.capture_instructions_hint;
      TextView captureInstructionsHint = ViewBindings.findChildViewById(rootView, id);
      if (captureInstructionsHint == null) {
        break missingId;
      }

      id = R.id.view_capture_instructions_container;
      LinearLayout viewCaptureInstructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCaptureInstructionsContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; a root of any other class fails with
      // ClassCastException.
      return new FragmentCaptureInstructionsBinding((ScrollView) rootView, captureInstructionsHint,
          viewCaptureInstructionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
