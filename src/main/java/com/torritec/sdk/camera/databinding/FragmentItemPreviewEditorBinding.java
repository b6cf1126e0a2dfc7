/*
 * Binds a layout whose only exposed view is its FrameLayout root, published both by getRoot() and
 * as sceneRoot. No child lookups are needed, so bind can never fail on a missing view.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torritec.sdk.camera.R;

public final class FragmentItemPreviewEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Identical to the root view; no separate child is involved.
   */
  @NonNull
  public final FrameLayout sceneRoot;

  private FragmentItemPreviewEditorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sceneRoot) {
    this.rootView = rootView;
    this.sceneRoot = sceneRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemPreviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemPreviewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_preview_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemPreviewEditorBinding bind(@NonNull View rootView) {
    // Explicit check gives a NullPointerException with the message rootView, instead of building a
    // binding around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new FragmentItemPreviewEditorBinding((FrameLayout) rootView, rootView_);
  }
}
