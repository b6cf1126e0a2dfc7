/*
 * Binds the activity_instructions layout, whose LinearLayout root must contain a
 * FragmentContainerView with id instructions_fragment. inflate builds the tree and bind checks for
 * that one child, returning the binding or throwing with the missing id's name.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView instructionsFragment;

  private ActivityInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView instructionsFragment) {
    this.rootView = rootView;
    this.instructionsFragment = instructionsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachment, when requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so the code after this block can name the missing view; a root
    // that is not a LinearLayout fails the cast below with ClassCastException instead.
    missingId: {
      id = R.id.instructions_fragment;
      FragmentContainerView instructionsFragment = ViewBindings.findChildViewById(rootView, id);
      if (instructionsFragment == null) {
        break missingId;
      }

      return new ActivityInstructionsBinding((LinearLayout) rootView, instructionsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
