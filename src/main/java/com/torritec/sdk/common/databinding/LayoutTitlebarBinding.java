/*
 * Binds layout_titlebar, a ConstraintLayout title bar, to typed fields for a left icon, its
 * LinearLayout container, a title and a right-hand TextView. inflate builds the view tree and
 * passes the root to bind, which looks up four children in order and throws on the first missing
 * one. The titleBar field and getRoot() are the same ConstraintLayout, since bind assigns the cast
 * root to both.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class LayoutTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftTitleIcon;

  @NonNull
  public final LinearLayout leftTitleIconContainer;

  @NonNull
  public final TextView rightTitleButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  private LayoutTitlebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftTitleIcon, @NonNull LinearLayout leftTitleIconContainer,
      @NonNull TextView rightTitleButton, @NonNull TextView title,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.leftTitleIcon = leftTitleIcon;
    this.leftTitleIconContainer = leftTitleIconContainer;
    this.rightTitleButton = rightTitleButton;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent still supplies layout params for the root, but the
    // tree stays unattached.
    View root = inflater.inflate(R.layout.layout_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    missingId: {
      // leftTitleIcon is searched before its container. If both are missing, only left_title_icon
      // is reported, because the first null ends the block.
      id = R.id.left_title_icon;
      ImageView leftTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftTitleIcon == null) {
        break missingId;
      }

      id = R.id.left_title_icon_container;
      // Cast to LinearLayout: if this id names another ViewGroup type in the layout, bind throws
      // ClassCastException instead of the missing-view error.
      LinearLayout leftTitleIconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftTitleIconContainer == null) {
        break missingId;
      }

      id = R.id.right_title_button;
      TextView rightTitleButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTitleButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      ConstraintLayout titleBar = (ConstraintLayout) rootView;

      return new LayoutTitlebarBinding((ConstraintLayout) rootView, leftTitleIcon,
          leftTitleIconContainer, rightTitleButton, title, titleBar);
    }
    // Only reached through a break, so id is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
