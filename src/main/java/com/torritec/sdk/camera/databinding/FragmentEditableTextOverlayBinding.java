/*
 * Binds a layout whose root is a single CustomEditText, exposed both through getRoot and as
 * editTextOverlay. bind does no lookups. It rejects a null root and casts it, so a root of any
 * other type throws ClassCastException.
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

public final class FragmentEditableTextOverlayBinding implements ViewBinding {
  @NonNull
  private final CustomEditText rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CustomEditText editTextOverlay;

  private FragmentEditableTextOverlayBinding(@NonNull CustomEditText rootView,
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
  public static FragmentEditableTextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditableTextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editable_text_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditableTextOverlayBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding could hold null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast instead of looked up, because the overlay is the root view itself.
    CustomEditText editTextOverlay = (CustomEditText) rootView;

    return new FragmentEditableTextOverlayBinding((CustomEditText) rootView, editTextOverlay);
  }
}
