/*
 * Binds the layout_button_titlebar layout, a ConstraintLayout title bar, to typed fields for a
 * left icon, a title, a right-hand TextView and a Button. inflate produces the root, and bind
 * looks up four children in order, failing on the first missing one. titleBar is not a child
 * lookup but the root itself, so styling titleBar means styling getRoot().
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class LayoutButtonTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftTitleIcon;

  @NonNull
  public final TextView rightTitleButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final Button toolbarButton;

  private LayoutButtonTitlebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftTitleIcon, @NonNull TextView rightTitleButton,
      @NonNull TextView title, @NonNull ConstraintLayout titleBar,
      @NonNull Button toolbarButton) {
    this.rootView = rootView;
    this.leftTitleIcon = leftTitleIcon;
    this.rightTitleButton = rightTitleButton;
    this.title = title;
    this.titleBar = titleBar;
    this.toolbarButton = toolbarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that, when attachToParent is true, addView attaches
    // exactly this root once.
    View root = inflater.inflate(R.layout.layout_button_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // The order of lookups decides which id is reported. With left_title_icon present and
    // right_title_button absent, id is R.id.right_title_button at the break, and title and
    // toolbar_button are never checked.
    missingId: {
      id = R.id.left_title_icon;
      ImageView leftTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftTitleIcon == null) {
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

      // Taken before toolbar_button is checked but only used if that lookup succeeds. The cast
      // fails with ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout titleBar = (ConstraintLayout) rootView;

      id = R.id.toolbar_button;
      Button toolbarButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (toolbarButton == null) {
        break missingId;
      }

      return new LayoutButtonTitlebarBinding((ConstraintLayout) rootView, leftTitleIcon,
          rightTitleButton, title, titleBar, toolbarButton);
    }
    // Reached only through a break, so id holds the last lookup attempted, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
