/*
 * Binds the photo_editor_scene_text_font layout, whose LinearLayout root contains four required
 * children, to final public fields. inflate creates the tree, attaches it to a parent on request
 * and hands the root to bind. bind looks up each child id and builds the holder only when none is
 * missing.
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

public final class PhotoEditorSceneTextFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final FrameLayout editTextBackgroundButtonsContainerFl1;

  @NonNull
  public final LinearLayout fontButtonsContainer;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private PhotoEditorSceneTextFontBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull ImageView buttonClose,
      @NonNull FrameLayout editTextBackgroundButtonsContainerFl1,
      @NonNull LinearLayout fontButtonsContainer) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonClose = buttonClose;
    this.editTextBackgroundButtonsContainerFl1 = editTextBackgroundButtonsContainerFl1;
    this.fontButtonsContainer = fontButtonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, leaving the root detached.
   */
  @NonNull
  public static PhotoEditorSceneTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked never to attach, since that would return the parent rather than the
   * layout root. When attachToParent is true the root is added afterwards, so parent must be
   * non-null.
   */
  @NonNull
  public static PhotoEditorSceneTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_editor_scene_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Of the four ids, the first one not found is reported and the rest are skipped; if
   * button_accept is missing, nothing else is searched. A root that is not a LinearLayout fails
   * the cast after all lookups succeed.
   */
  @NonNull
  public static PhotoEditorSceneTextFontBinding bind(@NonNull View rootView) {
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

      id = R.id.edit_text_background_buttons_container_fl1;
      FrameLayout editTextBackgroundButtonsContainerFl1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackgroundButtonsContainerFl1 == null) {
        break missingId;
      }

      id = R.id.font_buttons_container;
      LinearLayout fontButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontButtonsContainer == null) {
        break missingId;
      }

      return new PhotoEditorSceneTextFontBinding((LinearLayout) rootView, buttonAccept, buttonClose,
          editTextBackgroundButtonsContainerFl1, fontButtonsContainer);
    }
    // Runs only after a break, with id set to the missing child, whose resource name becomes part
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
