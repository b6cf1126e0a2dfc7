/*
 * Binds the fragment_asset_group layout, a ConstraintLayout root with a single VerticalTextView
 * under tvExteriorType. inflate delegates to bind, which returns the binding or throws a
 * NullPointerException naming tvExteriorType if that view is absent.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.VerticalTextView;

public final class FragmentAssetGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalTextView tvExteriorType;

  private FragmentAssetGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalTextView tvExteriorType) {
    this.rootView = rootView;
    this.tvExteriorType = tvExteriorType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no parent layout params. A caller that later adds it with
   * addView(View) gets the container's default params instead.
   */
  @NonNull
  public static FragmentAssetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvExteriorType;
      VerticalTextView tvExteriorType = (VerticalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExteriorType == null) {
        break missingId;
      }

      // The root cast ties this binding to a ConstraintLayout root. Binding a view of any other
      // type throws ClassCastException before the object is built.
      return new FragmentAssetGroupBinding((ConstraintLayout) rootView, tvExteriorType);
    }
    // Reached only when tvExteriorType was not found, so id always holds R.id.tvExteriorType here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
