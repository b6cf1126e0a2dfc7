/*
 * Binds a layout whose root is a single CustomEditText, exposed both by getRoot() and as
 * editTextOverlay. bind does no child lookups; it only rejects a null root and casts it.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.CustomEditText;

public final class FragmentMovableTextOverlayBinding implements ViewBinding {
  @NonNull
  private final CustomEditText rootView;

  /**
   * Same object as the root; there is no separate child view.
   */
  @NonNull
  public final CustomEditText editTextOverlay;

  private FragmentMovableTextOverlayBinding(@NonNull CustomEditText rootView,
      @NonNull CustomEditText editTextOverlay) {
    this.rootView = rootView;
    this.editTextOverlay = editTextOverlay;
  }

  @Override
  @NonNull
  public CustomEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovableTextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovableTextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView below attaches it when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_movable_text_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovableTextOverlayBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, rather than yielding a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CustomEditText.
    CustomEditText editTextOverlay = (CustomEditText) rootView;

    return new FragmentMovableTextOverlayBinding((CustomEditText) rootView, editTextOverlay);
  }
}
