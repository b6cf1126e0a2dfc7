/*
 * Produces a typed holder for the photo_editor_scene_text_color layout, a LinearLayout root with
 * five required children. The path runs through inflate, an optional addView to a parent, then
 * bind, which finds each child by id and constructs the holder only when all are present. bind may
 * also be called on a root inflated elsewhere. A missing child ends in NullPointerException, so
 * the public fields are never null on a returned object.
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

public final class PhotoEditorSceneTextColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ScrollView editButtonsScrollView;

  @NonNull
  public final FrameLayout editTextBackgroundButtonsContainerFl1;

  @NonNull
  public final LinearLayout textColorButtonsContainer;

  /**
   * Constructed only by bind, once all five lookups have succeeded.
   */
  private PhotoEditorSceneTextColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull ImageView buttonClose,
      @NonNull ScrollView editButtonsScrollView,
      @NonNull FrameLayout editTextBackgroundButtonsContainerFl1,
      @NonNull LinearLayout textColorButtonsContainer) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonClose = buttonClose;
    this.editButtonsScrollView = editButtonsScrollView;
    this.editTextBackgroundButtonsContainerFl1 = editTextBackgroundButtonsContainerFl1;
    this.textColorButtonsContainer = textColorButtonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static PhotoEditorSceneTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept out of the inflater call so that the view passed to bind is the layout root.
   * With attachToParent true, the parent cannot be null, because addView is called on it.
   */
  @NonNull
  public static PhotoEditorSceneTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_editor_scene_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order matters only for the error: the first absent id in the sequence below is reported.
   * For example, edit_buttons_scroll_view is named if both it and text_color_buttons_container are
   * missing. The root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static PhotoEditorSceneTextColorBinding bind(@NonNull View rootView) {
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

      id = R.id.text_color_buttons_container;
      LinearLayout textColorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textColorButtonsContainer == null) {
        break missingId;
      }

      return new PhotoEditorSceneTextColorBinding((LinearLayout) rootView, buttonAccept, buttonClose,
          editButtonsScrollView, editTextBackgroundButtonsContainerFl1, textColorButtonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
