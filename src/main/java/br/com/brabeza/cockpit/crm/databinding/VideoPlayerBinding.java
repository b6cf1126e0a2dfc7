/*
 * Binds a layout of two FrameLayouts, the root and flAnimation, keeping both in final fields.
 * getRoot returns the outer FrameLayout, not flAnimation.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAnimation;

  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAnimation) {
    this.rootView = rootView;
    this.flAnimation = flAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
