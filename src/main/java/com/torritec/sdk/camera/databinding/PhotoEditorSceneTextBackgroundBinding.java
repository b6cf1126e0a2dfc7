/*
 * Gives typed access to the photo_editor_scene_text_background layout, whose root is a
 * LinearLayout holding five required children. Either inflate builds the tree and passes its root
 * to bind, or a caller passes an existing root to bind directly. bind resolves each child by id
 * and only then constructs the holder, so an instance never exists with a missing field. getRoot
 * returns the root that was given to bind.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class PhotoEditorSceneTextBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundColorButtonsContainer;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ScrollView editButtonsScrollView;

  @NonNull
  public final FrameLayout editTextBackgroundButtonsContainerFl1;

  /**
   * Reachable only from bind, after every child lookup has succeeded.
   */
  private PhotoEditorSceneTextBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundColorButtonsContainer, @NonNull ImageView buttonAccept,
      @NonNull ImageView buttonClose, @NonNull ScrollView editButtonsScrollView,
      @NonNull FrameLayout editTextBackgroundButtonsContainerFl1) {
    this.rootView = rootView;
    this.backgroundColorButtonsContainer = backgroundColorButtonsContainer;
    this.buttonAccept = buttonAccept;
    this.buttonClose = buttonClose;
    this.editButtonsScrollView = editButtonsScrollView;
    this.editTextBackgroundButtonsContainerFl1 = editTextBackgroundButtonsContainerFl1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static PhotoEditorSceneTextBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so inflate returns the layout's own root. When
   * attachToParent is true, the root is added with addView, which needs a non-null parent, before
   * bind runs.
   */
  @NonNull
  public static PhotoEditorSceneTextBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_editor_scene_text_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches five ids in the order below, starting with background_color_buttons_container. If it
   * and button_close are both absent, only background_color_buttons_container is reported. The
   * final cast requires the root itself to be a LinearLayout.
   */
  @NonNull
  public static PhotoEditorSceneTextBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.background_color_buttons_container;
      LinearLayout backgroundColorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorButtonsContainer == null) {
        break missingId;
      }

      id = R.id.button_accept;
      ImageView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.edit_buttons_scroll_view;
      ScrollView editButtonsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsScrollView == null) {
        break missingId;
      }

      id = R.id.edit_text_background_buttons_container_fl1;
      FrameLayout editTextBackgroundButtonsContainerFl1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackgroundButtonsContainerFl1 == null) {
        break missingId;
      }

      return new PhotoEditorSceneTextBackgroundBinding((LinearLayout) rootView,
          backgroundColorButtonsContainer, buttonAccept, buttonClose, editButtonsScrollView,
          editTextBackgroundButtonsContainerFl1);
    }
    // Only reached through break, so id is the first missing child, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
