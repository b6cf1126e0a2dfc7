/*
 * Inflates the import library layout and wraps its FrameLayout root. The binding holds no child
 * views, so bind only checks and casts the root.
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

public final class ActivityImportLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityImportLibraryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_import_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportLibraryBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and yield a
    // binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityImportLibraryBinding((FrameLayout) rootView);
  }
}
