/*
 * Binds the damage preview layout. Its FrameLayout root holds a display container, a controls
 * frame, a damage tag with its container, horizontal and vertical tag containers, and two
 * guidelines. inflate builds the tree from resources and passes it to bind, which finds all eight
 * children by id in a fixed order and hands them to the private constructor. Every field is
 * non-null once an instance exists, because bind throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentDamagePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields it is not found by id; it is the view passed to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView damageTag;

  @NonNull
  public final ConstraintLayout damageTagContainer;

  @NonNull
  public final FrameLayout displayContainer;

  @NonNull
  public final FrameLayout flControls;

  @NonNull
  public final LinearLayout horizontalDamageTagContainer;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final LinearLayout verticalDamageTagContainer;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Stores views that bind has already checked. The constructor is private, so bind is the only
   * way to get an instance.
   */
  private FragmentDamagePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView damageTag,
      @NonNull ConstraintLayout damageTagContainer, @NonNull FrameLayout displayContainer,
      @NonNull FrameLayout flControls, @NonNull LinearLayout horizontalDamageTagContainer,
      @NonNull Guideline horizontalGuideline,
      @NonNull LinearLayout verticalDamageTagContainer, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.damageTag = damageTag;
    this.damageTagContainer = damageTagContainer;
    this.displayContainer = displayContainer;
    this.flControls = flControls;
    this.horizontalDamageTagContainer = horizontalDamageTagContainer;
    this.horizontalGuideline = horizontalGuideline;
    this.verticalDamageTagContainer = verticalDamageTagContainer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static FragmentDamagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives correct layout params for that container, and addView does the attaching
   * afterwards. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentDamagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_damage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to the declared type, so an id that names a different view type in the
   * layout throws ClassCastException rather than returning null.
   */
  @NonNull
  public static FragmentDamagePreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // For example, if only verticalGuideline is missing, seven lookups succeed, id holds
    // R.id.verticalGuideline, and construction is skipped.
    missingId: {
      id = R.id.damage_tag;
      TextView damageTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (damageTag == null) {
        break missingId;
      }

      id = R.id.damage_tag_container;
      ConstraintLayout damageTagContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (damageTagContainer == null) {
        break missingId;
      }

      id = R.id.display_container;
      FrameLayout displayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (displayContainer == null) {
        break missingId;
      }

      id = R.id.flControls;
      FrameLayout flControls = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flControls == null) {
        break missingId;
      }

      id = R.id.horizontal_damage_tag_container;
      LinearLayout horizontalDamageTagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (horizontalDamageTagContainer == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_damage_tag_container;
      LinearLayout verticalDamageTagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verticalDamageTagContainer == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all children were found, so a root of another type
      // fails here with ClassCastException.
      return new FragmentDamagePreviewBinding((FrameLayout) rootView, damageTag,
          damageTagContainer, displayContainer, flControls, horizontalDamageTagContainer,
          horizontalGuideline, verticalDamageTagContainer, verticalGuideline);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
