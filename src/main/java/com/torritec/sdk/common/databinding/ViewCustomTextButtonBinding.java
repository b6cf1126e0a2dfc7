/*
 * Binds view_custom_text_button merged into a caller-supplied parent, exposing two TextViews found
 * beneath it. inflate adds the layout's views to parent and binds parent itself. The binding
 * therefore has no root of its own, and getRoot() is the caller's container.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class ViewCustomTextButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView customButtonTextView;

  @NonNull
  public final TextView customButtonUpperTextView;

  private ViewCustomTextButtonBinding(@NonNull View rootView,
      @NonNull TextView customButtonTextView, @NonNull TextView customButtonUpperTextView) {
    this.rootView = rootView;
    this.customButtonTextView = customButtonTextView;
    this.customButtonUpperTextView = customButtonUpperTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since @NonNull is not checked at runtime; the message names the
    // parent argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_custom_text_button, parent);
    // parent, not a new view, is passed to bind, because the layout's children were added straight
    // into it.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomTextButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // custom_button_text_view is looked up before custom_button_upper_text_view, so it is the one
    // reported when both are absent. A failure throws before any binding object exists.
    missingId: {
      id = R.id.custom_button_text_view;
      TextView customButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customButtonTextView == null) {
        break missingId;
      }

      id = R.id.custom_button_upper_text_view;
      TextView customButtonUpperTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customButtonUpperTextView == null) {
        break missingId;
      }

      return new ViewCustomTextButtonBinding(rootView, customButtonTextView,
          customButtonUpperTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
