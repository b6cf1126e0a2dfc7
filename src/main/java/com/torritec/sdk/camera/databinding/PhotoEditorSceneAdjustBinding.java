/*
 * Binds an editing panel: a LinearLayout root with accept and back image buttons, a LinearLayout
 * of edit buttons, a FrameLayout, and a ScrollView. Inflate creates the tree from the resource and
 * passes the layout's own root to bind. Bind checks the five required children in order and builds
 * the binding only when all are found. The fields never change after construction.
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

public final class PhotoEditorSceneAdjustBinding implements ViewBinding {
  /**
   * Bind casts the supplied view to LinearLayout, which fixes the type the layout's top element
   * must have.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonBack;

  /**
   * Retrieved by ID like the other fields. This is a separate view from the root, which bind takes
   * only through the cast.
   */
  @NonNull
  public final LinearLayout editButtonsContainer;

  @NonNull
  public final FrameLayout editButtonsContainerFl2;

  @NonNull
  public final ScrollView editButtonsScrollView;

  private PhotoEditorSceneAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull ImageView buttonBack,
      @NonNull LinearLayout editButtonsContainer, @NonNull FrameLayout editButtonsContainerFl2,
      @NonNull ScrollView editButtonsScrollView) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonBack = buttonBack;
    this.editButtonsContainer = editButtonsContainer;
    this.editButtonsContainerFl2 = editButtonsContainerFl2;
    this.editButtonsScrollView = editButtonsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, returning a detached root without container layout params.
   */
  @NonNull
  public static PhotoEditorSceneAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorSceneAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. The optional
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.photo_editor_scene_adjust, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is searched among the children of rootView in a fixed order. For example, if
   * edit_buttons_container_fl2 is missing, the loop exits after the first three and reports that
   * ID.
   */
  @NonNull
  public static PhotoEditorSceneAdjustBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_accept;
      ImageView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.edit_buttons_container;
      LinearLayout editButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsContainer == null) {
        break missingId;
      }

      id = R.id.edit_buttons_container_fl2;
      FrameLayout editButtonsContainerFl2 = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsContainerFl2 == null) {
        break missingId;
      }

      id = R.id.edit_buttons_scroll_view;
      ScrollView editButtonsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsScrollView == null) {
        break missingId;
      }

      return new PhotoEditorSceneAdjustBinding((LinearLayout) rootView, buttonAccept, buttonBack,
          editButtonsContainer, editButtonsContainerFl2, editButtonsScrollView);
    }
    // Names the first absent view. Any later ones are not checked in this call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
