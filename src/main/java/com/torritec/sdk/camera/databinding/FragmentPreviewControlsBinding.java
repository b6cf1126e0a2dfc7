/*
 * Binds the preview controls layout, a FrameLayout root holding accept and reshoot image views.
 * inflate creates the layout and passes it to bind, which requires both views and throws, naming
 * the first one missing.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentPreviewControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonReshoot;

  private FragmentPreviewControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull ImageView buttonReshoot) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonReshoot = buttonReshoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater even when a parent is given. The addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go accept, then reshoot. If both views are missing, the message names button_accept,
   * because the first break ends the search before button_reshoot is tried.
   */
  @NonNull
  public static FragmentPreviewControlsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.button_accept;
      ImageView buttonAccept = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_reshoot;
      ImageView buttonReshoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonReshoot == null) {
        break missingId;
      }

      // Both children were found; the root must still be a FrameLayout, or this cast throws.
      return new FragmentPreviewControlsBinding((FrameLayout) rootView, buttonAccept,
          buttonReshoot);
    }
    // Reached only through break; turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
