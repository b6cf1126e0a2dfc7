/*
 * Binds layout_titlebar_cr, a ConstraintLayout title bar, to typed fields for a left TextView
 * button, a left icon in a FrameLayout container, a title and a right-hand TextView. inflate
 * creates the tree and delegates to bind, which checks five children in a fixed order and throws a
 * NullPointerException naming the first absent one. titleBar is the cast root, the same object
 * getRoot() returns. Unlike LayoutTitlebarBinding, the container here is cast to FrameLayout, so
 * neither binding can bind the other's layout when the container types differ.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class LayoutTitlebarCrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTitleButton;

  @NonNull
  public final ImageView leftTitleIcon;

  @NonNull
  public final FrameLayout leftTitleIconContainer;

  @NonNull
  public final TextView rightTitleButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  private LayoutTitlebarCrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTitleButton, @NonNull ImageView leftTitleIcon,
      @NonNull FrameLayout leftTitleIconContainer, @NonNull TextView rightTitleButton,
      @NonNull TextView title, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.leftTitleButton = leftTitleButton;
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
  public static LayoutTitlebarCrBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarCrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView, so callers who want
    // attachment must pass a parent.
    View root = inflater.inflate(R.layout.layout_titlebar_cr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarCrBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    missingId: {
      // Five lookups come before construction. For example, with left_title_button,
      // left_title_icon and left_title_icon_container present but right_title_button missing, id
      // ends as R.id.right_title_button and title is never searched.
      id = R.id.left_title_button;
      TextView leftTitleButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftTitleButton == null) {
        break missingId;
      }

      id = R.id.left_title_icon;
      ImageView leftTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftTitleIcon == null) {
        break missingId;
      }

      id = R.id.left_title_icon_container;
      // The FrameLayout cast must match the container's type in layout_titlebar_cr; a different
      // ViewGroup there throws ClassCastException.
      FrameLayout leftTitleIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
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

      return new LayoutTitlebarCrBinding((ConstraintLayout) rootView, leftTitleButton, leftTitleIcon,
          leftTitleIconContainer, rightTitleButton, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
