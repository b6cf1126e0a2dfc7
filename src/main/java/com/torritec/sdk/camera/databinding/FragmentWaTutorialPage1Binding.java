/*
 * Binds the fragment_wa_tutorial_page1 layout, a FrameLayout root that holds a next button, a skip
 * button and an image. Both inflate overloads end in bind. bind resolves the three ids in the
 * order next, skip, image and throws a NullPointerException naming the first one that is absent,
 * so a returned binding always has all three views.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentWaTutorialPage1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final ImageView startFromDriverImage;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private FragmentWaTutorialPage1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatButton skipButton,
      @NonNull ImageView startFromDriverImage) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.startFromDriverImage = startFromDriverImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaTutorialPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaTutorialPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wa_tutorial_page1, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaTutorialPage1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.next_button;
      // The cast needs the view with this id to be an AppCompatButton or a subclass of it.
      AppCompatButton nextButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatButton skipButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_from_driver_image;
      ImageView startFromDriverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startFromDriverImage == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new FragmentWaTutorialPage1Binding((FrameLayout) rootView, nextButton, skipButton,
          startFromDriverImage);
    }
    // The message names the first failed id, for example one ending in id/skip_button when only
    // the skip button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
