/*
 * Binds the item preview layout: a ConstraintLayout root holding a text-overlay holder and a touch
 * image view. inflate creates the layout and hands it to bind, which requires both children and
 * throws, naming the first one it cannot find.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera.preview.touchview.TouchImageView;

public final class FragmentItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns the cast root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flTextOverlayHolder;

  @NonNull
  public final TouchImageView ivImage;

  private FragmentItemPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flTextOverlayHolder,
      @NonNull TouchImageView ivImage) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flTextOverlayHolder = flTextOverlayHolder;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. The optional addView below does that, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // clRoot is the root itself, so only the two children below can be missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in order, flTextOverlayHolder then ivImage. If both are absent, the message
      // names flTextOverlayHolder, because the first break ends the search.
      id = R.id.flTextOverlayHolder;
      FrameLayout flTextOverlayHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTextOverlayHolder == null) {
        break missingId;
      }

      id = R.id.ivImage;
      TouchImageView ivImage = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new FragmentItemPreviewBinding((ConstraintLayout) rootView, clRoot,
          flTextOverlayHolder, ivImage);
    }
    // Only reached through break missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
