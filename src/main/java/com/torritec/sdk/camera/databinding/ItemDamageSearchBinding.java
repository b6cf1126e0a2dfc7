/*
 * Binds the item_damage_search layout, a ConstraintLayout root that holds one text view for a
 * damage name. inflate ends in bind, which looks up tv_damage_name once and either throws, naming
 * that id, or returns a binding over the root and the text view.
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

public final class ItemDamageSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDamageName;

  private ItemDamageSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDamageName) {
    this.rootView = rootView;
    this.tvDamageName = tvDamageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDamageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDamageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching happens by addView when asked, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_damage_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDamageSearchBinding bind(@NonNull View rootView) {
    int id = R.id.tv_damage_name;
    TextView tvDamageName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDamageName == null) {
      // The message carries the full resource name of tv_damage_name, ending in id/tv_damage_name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout for this cast.
    return new ItemDamageSearchBinding((ConstraintLayout) rootView, tvDamageName);
  }
}
