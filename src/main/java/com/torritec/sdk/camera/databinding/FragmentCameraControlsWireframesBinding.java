/*
 * Binds the wireframe controls layout, a ConstraintLayout root holding an alpha text view and a
 * vertical seek bar. inflate builds the view tree and hands it to bind, which resolves the two
 * children by id and passes them to the private constructor. The root doubles as
 * cameraControlsMainContainer. A missing child makes bind throw a NullPointerException naming its
 * id.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.VerticalSeekBar;

public final class FragmentCameraControlsWireframesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alphaTextview;

  /**
   * Same object as rootView, because the root carries this id.
   */
  @NonNull
  public final ConstraintLayout cameraControlsMainContainer;

  @NonNull
  public final VerticalSeekBar seekbar;

  private FragmentCameraControlsWireframesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alphaTextview, @NonNull ConstraintLayout cameraControlsMainContainer,
      @NonNull VerticalSeekBar seekbar) {
    this.rootView = rootView;
    this.alphaTextview = alphaTextview;
    this.cameraControlsMainContainer = cameraControlsMainContainer;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraControlsWireframesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added with addView, so bind receives the root and not
   * the parent. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentCameraControlsWireframesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_controls_wireframes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraControlsWireframesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // For example, with alpha_textview present and seekbar absent, id ends as R.id.seekbar and the
    // message names seekbar.
    missingId: {
      id = R.id.alpha_textview;
      TextView alphaTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alphaTextview == null) {
        break missingId;
      }

      // Cast instead of looked up, because the id belongs to the root, which findChildViewById
      // does not examine.
      ConstraintLayout cameraControlsMainContainer = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      VerticalSeekBar seekbar = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentCameraControlsWireframesBinding((ConstraintLayout) rootView, alphaTextview,
          cameraControlsMainContainer, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
