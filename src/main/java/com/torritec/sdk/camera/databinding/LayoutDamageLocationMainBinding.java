/*
 * Binds the seven views of a layout that holds a car image, left and right arrow buttons, a marker
 * container and two guidelines. Inflate creates the tree from its resource without attaching it,
 * optionally adds it to a parent, and then hands it to bind. Bind requires every listed view to be
 * present, including the two Guideline helpers, and builds the object only when all lookups
 * succeed. The resulting fields are final references into the tree exposed by getRoot.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class LayoutDamageLocationMainBinding implements ViewBinding {
  /**
   * Bind casts the supplied view to this type, so any other top element makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnArrowLeft;

  @NonNull
  public final ImageButton btnArrowRight;

  @NonNull
  public final AppCompatButton btnViewAllLocations;

  /**
   * FrameLayout child of the root. Bind fails if it is absent, like every other field here.
   */
  @NonNull
  public final FrameLayout flMarkerContainer;

  /**
   * Guidelines are looked up like any other child. Removing either one from the layout makes bind
   * throw even though the other views are present.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivCar;

  private LayoutDamageLocationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnArrowLeft, @NonNull ImageButton btnArrowRight,
      @NonNull AppCompatButton btnViewAllLocations, @NonNull FrameLayout flMarkerContainer,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView ivCar) {
    this.rootView = rootView;
    this.btnArrowLeft = btnArrowLeft;
    this.btnArrowRight = btnArrowRight;
    this.btnViewAllLocations = btnViewAllLocations;
    this.flMarkerContainer = flMarkerContainer;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivCar = ivCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. The caller places the returned root.
   */
  @NonNull
  public static LayoutDamageLocationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDamageLocationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value, so bind
    // receives it rather than the parent. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_damage_location_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree built elsewhere, as long as it carries these IDs among the root's children. For
   * example, a tree lacking fl_marker_container stops at that step with id set to
   * R.id.fl_marker_container.
   */
  @NonNull
  public static LayoutDamageLocationMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_arrow_left;
      ImageButton btnArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowLeft == null) {
        break missingId;
      }

      id = R.id.btn_arrow_right;
      ImageButton btnArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowRight == null) {
        break missingId;
      }

      id = R.id.btn_view_all_locations;
      AppCompatButton btnViewAllLocations = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllLocations == null) {
        break missingId;
      }

      id = R.id.fl_marker_container;
      FrameLayout flMarkerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMarkerContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      return new LayoutDamageLocationMainBinding((ConstraintLayout) rootView, btnArrowLeft,
          btnArrowRight, btnViewAllLocations, flMarkerContainer, guideline2, guideline3, ivCar);
    }
    // Only the first absent view is reported, so several missing IDs surface one at a time across
    // successive runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
