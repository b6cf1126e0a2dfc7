/*
 * Binds the item_damage_tag layout, which exposes no child views. The binding only wraps its
 * ConstraintLayout root, so bind has no lookups and fails only on a null or wrongly typed root.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torritec.sdk.camera.R;

public final class ItemDamageTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDamageTagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDamageTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDamageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the layout's own root is what
    // reaches bind.
    View root = inflater.inflate(R.layout.item_damage_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDamageTagBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView, because a cast lets null
    // pass without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDamageTagBinding((ConstraintLayout) rootView);
  }
}
