/*
 * Binds the fragment_wa_tutorial_page2 layout, a FrameLayout root with one start button. With a
 * single id to check, bind needs no labelled block: it looks the button up once and either throws
 * at once or builds the binding.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentWaTutorialPage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton startButton;

  private FragmentWaTutorialPage2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton startButton) {
    this.rootView = rootView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaTutorialPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaTutorialPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by addView only on request, so the method always
    // returns the layout's own root.
    View root = inflater.inflate(R.layout.fragment_wa_tutorial_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaTutorialPage2Binding bind(@NonNull View rootView) {
    int id = R.id.start_button;
    AppCompatButton startButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
    if (startButton == null) {
      // Builds the message from the failed id's resource name, so it ends in id/start_button.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
    return new FragmentWaTutorialPage2Binding((FrameLayout) rootView, startButton);
  }
}
