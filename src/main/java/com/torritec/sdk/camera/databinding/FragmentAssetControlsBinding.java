/*
 * Binds the fragment_asset_controls layout: a ConstraintLayout root with a VerticalTextView and
 * two ImageButtons. The inflate methods build the view tree and pass it to bind. bind checks the
 * three children in the order closeup_tag, next_tag, prev_tag and stops at the first one missing.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.VerticalTextView;

public final class FragmentAssetControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A VerticalTextView from the common view package. bind throws ClassCastException if the view
   * under closeup_tag has another type.
   */
  @NonNull
  public final VerticalTextView closeupTag;

  @NonNull
  public final ImageButton nextTag;

  @NonNull
  public final ImageButton prevTag;

  private FragmentAssetControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalTextView closeupTag, @NonNull ImageButton nextTag,
      @NonNull ImageButton prevTag) {
    this.rootView = rootView;
    this.closeupTag = closeupTag;
    this.nextTag = nextTag;
    this.prevTag = prevTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives a detached root that still carries layout
   * params for parent. Only a true flag adds it, and parent must then be non-null.
   */
  @NonNull
  public static FragmentAssetControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.closeup_tag;
      VerticalTextView closeupTag = (VerticalTextView) ViewBindings.findChildViewById(rootView, id);
      if (closeupTag == null) {
        break missingId;
      }

      id = R.id.next_tag;
      ImageButton nextTag = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextTag == null) {
        break missingId;
      }

      id = R.id.prev_tag;
      ImageButton prevTag = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (prevTag == null) {
        break missingId;
      }

      // All three children have been found by this point. The binding only holds references and
      // changes no view state.
      return new FragmentAssetControlsBinding((ConstraintLayout) rootView, closeupTag, nextTag,
          prevTag);
    }
    // If only prev_tag is missing, id is R.id.prev_tag here, and both earlier views were found
    // without effect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
