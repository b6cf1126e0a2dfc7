/*
 * Binds the item_spinner_hint layout, a FrameLayout root with one hint TextView, to a typed
 * object. The inflate overloads create the tree and pass its root to bind. bind fails with a
 * NullPointerException naming spinner_hint when that child cannot be found.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class ItemSpinnerHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView spinnerHint;

  private ItemSpinnerHintBinding(@NonNull FrameLayout rootView, @NonNull TextView spinnerHint) {
    this.rootView = rootView;
    this.spinnerHint = spinnerHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params, then attaches afterwards if asked.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_spinner_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerHintBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    missingId: {
      id = R.id.spinner_hint;
      TextView spinnerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a FrameLayout, so bind only
      // accepts roots of this layout's type.
      return new ItemSpinnerHintBinding((FrameLayout) rootView, spinnerHint);
    }
    // getResourceName turns the int id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
