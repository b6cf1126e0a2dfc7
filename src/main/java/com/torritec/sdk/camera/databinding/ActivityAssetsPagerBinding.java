/*
 * Inflates the assets pager layout and holds typed references to its ConstraintLayout root, the
 * camera controls FrameLayout and the ViewPager2. Both inflate variants end in bind, which looks
 * each child up by id and throws NullPointerException naming the first id not found.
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
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class ActivityAssetsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraControlsContainer;

  @NonNull
  public final ViewPager2 vpAssets;

  private ActivityAssetsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraControlsContainer, @NonNull ViewPager2 vpAssets) {
    this.rootView = rootView;
    this.cameraControlsContainer = cameraControlsContainer;
    this.vpAssets = vpAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is left to addView. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_assets_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetsPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves the block with id set to the lookup that failed, reaching the error path
    // below.
    missingId: {
      id = R.id.camera_controls_container;
      FrameLayout cameraControlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraControlsContainer == null) {
        break missingId;
      }

      id = R.id.vpAssets;
      ViewPager2 vpAssets = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpAssets == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ActivityAssetsPagerBinding((ConstraintLayout) rootView, cameraControlsContainer,
          vpAssets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
