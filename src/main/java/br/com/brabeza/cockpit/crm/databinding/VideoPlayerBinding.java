/*
 * Binds a layout of two FrameLayouts, the root and flAnimation, keeping both in final fields.
 * getRoot returns the outer FrameLayout, not flAnimation.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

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

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    return new VideoPlayerBinding((FrameLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.flAnimation));
  }
}
