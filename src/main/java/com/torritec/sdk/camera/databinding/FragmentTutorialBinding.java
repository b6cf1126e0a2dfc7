/*
 * Binds the tutorial layout, a FrameLayout root with one required ImageView. inflate creates the
 * layout and hands it to bind, which finds the image by id and throws, naming it, if it is absent.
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

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the tutorial_imageview id beneath the root.
   */
  @NonNull
  public final ImageView tutorialImageview;

  private FragmentTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tutorialImageview) {
    this.rootView = rootView;
    this.tutorialImageview = tutorialImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. addView below attaches the root when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This is the only lookup, so a break always leaves id on tutorial_imageview.
      id = R.id.tutorial_imageview;
      ImageView tutorialImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageview == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentTutorialBinding((FrameLayout) rootView, tutorialImageview);
    }
    // Reached only when the image view is missing; reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
