/*
 * Binds the damage preview controls layout: a ConstraintLayout root with an accept text view and
 * image views for reshoot and damage tagging. inflate turns the layout resource into a view tree
 * and passes it to bind. bind resolves the three children by id, stores them in final fields, and
 * throws a NullPointerException naming the id of any missing child.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentDamagePreviewControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, unlike the two ImageView buttons, so callers get the TextView API on it.
   */
  @NonNull
  public final TextView buttonAccept;

  @NonNull
  public final ImageView buttonReshoot;

  @NonNull
  public final ImageView buttonTagDamage;

  private FragmentDamagePreviewControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonAccept, @NonNull ImageView buttonReshoot,
      @NonNull ImageView buttonTagDamage) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonReshoot = buttonReshoot;
    this.buttonTagDamage = buttonTagDamage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamagePreviewControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added with addView, so bind receives the root.
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentDamagePreviewControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_damage_preview_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamagePreviewControlsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // For example, if button_reshoot is absent, button_accept is found, id becomes
    // R.id.button_reshoot, and button_tag_damage is never searched.
    missingId: {
      id = R.id.button_accept;
      TextView buttonAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_reshoot;
      ImageView buttonReshoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonReshoot == null) {
        break missingId;
      }

      id = R.id.button_tag_damage;
      ImageView buttonTagDamage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTagDamage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDamagePreviewControlsBinding((ConstraintLayout) rootView, buttonAccept,
          buttonReshoot, buttonTagDamage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
