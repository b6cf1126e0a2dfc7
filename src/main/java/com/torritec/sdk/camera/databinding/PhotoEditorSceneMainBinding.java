/*
 * Binds the main editing panel: accept and reshoot image buttons, three CustomButton actions, a
 * FrameLayout, and the root LinearLayout itself. Inflate creates the tree from its resource and
 * passes the root to bind. Bind resolves six children by ID. It then uses the root as the seventh
 * field, since that field names the layout's top element. The binding is built only if every
 * lookup succeeds, and its fields are final.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.CustomButton;

public final class PhotoEditorSceneMainBinding implements ViewBinding {
  /**
   * editPhotoMainContainer refers to this same object, so both fields point at one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  /**
   * CustomButton comes from the shared view package. Bind requires it by ID like the others.
   */
  @NonNull
  public final CustomButton buttonAddText;

  @NonNull
  public final CustomButton buttonAdjust;

  @NonNull
  public final CustomButton buttonAutoEnhance;

  @NonNull
  public final ImageView buttonReshoot;

  @NonNull
  public final FrameLayout editButtonsContainerFl;

  @NonNull
  public final LinearLayout editPhotoMainContainer;

  private PhotoEditorSceneMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull CustomButton buttonAddText,
      @NonNull CustomButton buttonAdjust, @NonNull CustomButton buttonAutoEnhance,
      @NonNull ImageView buttonReshoot, @NonNull FrameLayout editButtonsContainerFl,
      @NonNull LinearLayout editPhotoMainContainer) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonAddText = buttonAddText;
    this.buttonAdjust = buttonAdjust;
    this.buttonAutoEnhance = buttonAutoEnhance;
    this.buttonReshoot = buttonReshoot;
    this.editButtonsContainerFl = editButtonsContainerFl;
    this.editPhotoMainContainer = editPhotoMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. The caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static PhotoEditorSceneMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorSceneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. Attachment,
    // when requested, happens after inflation.
    View root = inflater.inflate(R.layout.photo_editor_scene_main, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the six children are looked up. The root is used directly rather than searched for,
   * because lookups cover the root's children and never the root itself.
   */
  @NonNull
  public static PhotoEditorSceneMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_accept;
      ImageView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_add_text;
      CustomButton buttonAddText = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddText == null) {
        break missingId;
      }

      id = R.id.button_adjust;
      CustomButton buttonAdjust = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdjust == null) {
        break missingId;
      }

      id = R.id.button_auto_enhance;
      CustomButton buttonAutoEnhance = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoEnhance == null) {
        break missingId;
      }

      id = R.id.button_reshoot;
      ImageView buttonReshoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonReshoot == null) {
        break missingId;
      }

      id = R.id.edit_buttons_container_fl;
      FrameLayout editButtonsContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsContainerFl == null) {
        break missingId;
      }

      // The top element is the main container itself, so it is taken by cast rather than lookup
      // and has no missing-view check. A non-LinearLayout root throws ClassCastException here.
      LinearLayout editPhotoMainContainer = (LinearLayout) rootView;

      return new PhotoEditorSceneMainBinding((LinearLayout) rootView, buttonAccept, buttonAddText,
          buttonAdjust, buttonAutoEnhance, buttonReshoot, editButtonsContainerFl,
          editPhotoMainContainer);
    }
    // Reached only from a failed child lookup. The root itself never produces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
