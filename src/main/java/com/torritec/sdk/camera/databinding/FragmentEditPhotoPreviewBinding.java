/*
 * Binds the edit photo preview layout, a FrameLayout root holding one GLSurfaceView. inflate
 * builds the tree from the layout resource and passes it to bind. bind finds the surface view by
 * id and builds the holder, or throws a NullPointerException naming the id if it is absent.
 */
package com.torritec.sdk.camera.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentEditPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding only holds this view. Setting a renderer, which GLSurfaceView needs before it
   * draws, is left to the caller.
   */
  @NonNull
  public final GLSurfaceView glPhotoPreview;

  private FragmentEditPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView glPhotoPreview) {
    this.rootView = rootView;
    this.glPhotoPreview = glPhotoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent. The root is inflated detached and then
   * added, so bind gets the root.
   */
  @NonNull
  public static FragmentEditPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // There is a single lookup, so a thrown message always names gl_photo_preview.
    missingId: {
      id = R.id.gl_photo_preview;
      GLSurfaceView glPhotoPreview = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (glPhotoPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentEditPhotoPreviewBinding((FrameLayout) rootView, glPhotoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
