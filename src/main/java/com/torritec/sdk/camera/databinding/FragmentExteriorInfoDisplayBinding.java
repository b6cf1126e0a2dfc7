/*
 * Binds the exterior info display layout, a ConstraintLayout root holding one
 * FragmentContainerView. inflate builds the tree and passes it to bind, which finds the container
 * by id or throws a NullPointerException naming the missing id.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentExteriorInfoDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding holds only the container view and does not touch any fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView infoFragment;

  private FragmentExteriorInfoDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView infoFragment) {
    this.rootView = rootView;
    this.infoFragment = infoFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExteriorInfoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached, then added with addView, so bind gets the root. attachToParent set to true
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentExteriorInfoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exterior_info_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExteriorInfoDisplayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // There is one lookup, so info_fragment is the only id the error can name.
    missingId: {
      id = R.id.info_fragment;
      FragmentContainerView infoFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (infoFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentExteriorInfoDisplayBinding((ConstraintLayout) rootView, infoFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
