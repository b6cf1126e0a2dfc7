/*
 * Binds view_custom_button merged into a caller-supplied parent, pairing an image view and a text
 * view found under that parent. inflate adds the layout's views directly to parent and then binds
 * parent. As a result, getRoot() returns the caller's own container and no new root view is
 * created.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class ViewCustomButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView customButtonImageView;

  @NonNull
  public final TextView customButtonTextView;

  private ViewCustomButtonBinding(@NonNull View rootView,
      @NonNull ImageView customButtonImageView, @NonNull TextView customButtonTextView) {
    this.rootView = rootView;
    this.customButtonImageView = customButtonImageView;
    this.customButtonTextView = customButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the two-argument inflate, which attaches to parent; binding parent afterwards lets bind
    // find the newly added children.
    inflater.inflate(R.layout.view_custom_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // The image view is checked first, so with both views missing the message names
    // custom_button_image_view.
    missingId: {
      id = R.id.custom_button_image_view;
      ImageView customButtonImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customButtonImageView == null) {
        break missingId;
      }

      id = R.id.custom_button_text_view;
      TextView customButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customButtonTextView == null) {
        break missingId;
      }

      return new ViewCustomButtonBinding(rootView, customButtonImageView, customButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
