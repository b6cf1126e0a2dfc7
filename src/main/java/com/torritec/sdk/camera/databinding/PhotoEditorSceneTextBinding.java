/*
 * Wraps the photo_editor_scene_text layout: a LinearLayout root with eight required children,
 * including two ImageView controls, two CustomButton views, a CustomTextButton and the containers
 * around them. Inflation and binding run in sequence: inflate produces the root, optionally adds
 * it to a parent, and calls bind. bind resolves every child id before calling the private
 * constructor. As a result, a returned binding always has all nine references filled, and getRoot
 * gives back the same LinearLayout that bind received.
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
import com.torritec.sdk.common.view.CustomButton;
import com.torritec.sdk.common.view.CustomTextButton;

public final class PhotoEditorSceneTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final CustomButton buttonTextBackground;

  @NonNull
  public final CustomButton buttonTextColor;

  @NonNull
  public final CustomTextButton buttonTextFont;

  @NonNull
  public final LinearLayout editButtonsContainer;

  @NonNull
  public final ScrollView editButtonsScrollView;

  @NonNull
  public final FrameLayout editTextButtonsContainerFl1;

  /**
   * Private, leaving bind as the single place where instances are created.
   */
  private PhotoEditorSceneTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull ImageView buttonClose,
      @NonNull CustomButton buttonTextBackground, @NonNull CustomButton buttonTextColor,
      @NonNull CustomTextButton buttonTextFont, @NonNull LinearLayout editButtonsContainer,
      @NonNull ScrollView editButtonsScrollView,
      @NonNull FrameLayout editTextButtonsContainerFl1) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonClose = buttonClose;
    this.buttonTextBackground = buttonTextBackground;
    this.buttonTextColor = buttonTextColor;
    this.buttonTextFont = buttonTextFont;
    this.editButtonsContainer = editButtonsContainer;
    this.editButtonsScrollView = editButtonsScrollView;
    this.editTextButtonsContainerFl1 = editTextButtonsContainerFl1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, which yields a detached root.
   */
  @NonNull
  public static PhotoEditorSceneTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is passed to the inflater on purpose: attaching there would make inflate return the
   * parent, and bind would then search the wrong view. Instead, the parent receives the root
   * through addView, so it must be non-null when attachToParent is true.
   */
  @NonNull
  public static PhotoEditorSceneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_editor_scene_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a concrete type such as CustomButton, so a child with the
   * right id but a different class fails with ClassCastException rather than returning null.
   * Lookups stop at the first missing id: if button_text_color is absent, the three ids after it
   * are not searched and the message names button_text_color.
   */
  @NonNull
  public static PhotoEditorSceneTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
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

      id = R.id.button_text_background;
      CustomButton buttonTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextBackground == null) {
        break missingId;
      }

      id = R.id.button_text_color;
      CustomButton buttonTextColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextColor == null) {
        break missingId;
      }

      id = R.id.button_text_font;
      CustomTextButton buttonTextFont = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextFont == null) {
        break missingId;
      }

      id = R.id.edit_buttons_container;
      LinearLayout editButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsContainer == null) {
        break missingId;
      }

      id = R.id.edit_buttons_scroll_view;
      ScrollView editButtonsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsScrollView == null) {
        break missingId;
      }

      id = R.id.edit_text_buttons_container_fl1;
      FrameLayout editTextButtonsContainerFl1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextButtonsContainerFl1 == null) {
        break missingId;
      }

      return new PhotoEditorSceneTextBinding((LinearLayout) rootView, buttonAccept, buttonClose,
          buttonTextBackground, buttonTextColor, buttonTextFont, editButtonsContainer,
          editButtonsScrollView, editTextButtonsContainerFl1);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
