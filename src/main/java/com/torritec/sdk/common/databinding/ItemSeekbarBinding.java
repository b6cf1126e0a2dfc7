/*
 * Binds the item_seekbar layout to typed fields: a ConstraintLayout root holding a
 * VerticalSeekBar, an icon and a value label. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves each child by id and throws, naming the first one it
 * cannot find. The resulting object only holds view references and keeps no other state.
 */
package com.torritec.sdk.common.databinding;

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
import com.torritec.sdk.common.R;
import com.torritec.sdk.common.view.VerticalSeekBar;

public final class ItemSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalSeekBar seekbar;

  @NonNull
  public final ImageView seekbarIcon;

  @NonNull
  public final ConstraintLayout seekbarLayout;

  @NonNull
  public final TextView tvValue;

  private ItemSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull VerticalSeekBar seekbar,
      @NonNull ImageView seekbarIcon, @NonNull ConstraintLayout seekbarLayout,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.seekbarIcon = seekbarIcon;
    this.seekbarLayout = seekbarLayout;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params for root
    // without attaching it; attaching happens below instead. If attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeekbarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still set to that view.
    // For example, if seekbar is found but seekbar_icon is not, the message names the seekbar_icon
    // resource and tvValue is never searched.
    missingId: {
      id = R.id.seekbar;
      VerticalSeekBar seekbar = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_icon;
      ImageView seekbarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seekbarIcon == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a root of
      // another type.
      ConstraintLayout seekbarLayout = (ConstraintLayout) rootView;

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemSeekbarBinding((ConstraintLayout) rootView, seekbar, seekbarIcon,
          seekbarLayout, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
