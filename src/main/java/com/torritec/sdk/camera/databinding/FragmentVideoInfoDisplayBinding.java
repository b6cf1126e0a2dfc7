/*
 * Binds the fragment_video_info_display layout, a ConstraintLayout root that holds an info image
 * button and a FragmentContainerView. inflate builds the tree and passes its root to bind. bind
 * resolves both ids in order and either returns a binding with both views or throws, naming the
 * first id it could not find.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentVideoInfoDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonInfo;

  /**
   * Only a reference to the container; nothing in this class places a fragment inside it.
   */
  @NonNull
  public final FragmentContainerView infoFragment;

  private FragmentVideoInfoDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonInfo, @NonNull FragmentContainerView infoFragment) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.infoFragment = infoFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoInfoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoInfoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams; attaching, if asked, is done by addView
    // below, so the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_video_info_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoInfoDisplayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // button_info is checked before info_fragment, so if both are absent the message names
      // button_info.
      id = R.id.button_info;
      ImageView buttonInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.info_fragment;
      FragmentContainerView infoFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (infoFragment == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentVideoInfoDisplayBinding((ConstraintLayout) rootView, buttonInfo,
          infoFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
