/*
 * Binds the photo_editor_scene_seekbar layout to typed references. inflate builds the view tree,
 * attaches it to a parent if asked, and passes the root to bind; callers can also call bind
 * directly on a root they inflated themselves. bind looks up seven child views by id and wraps
 * them, together with the root, in an immutable holder. The root must be a ConstraintLayout and
 * every listed child must exist below it, or bind throws before any instance is created, so every
 * public field is non-null on a returned object.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.common.view.VerticalSeekBar;

public final class PhotoEditorSceneSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonAccept;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final FrameLayout editButtonsContainer;

  @NonNull
  public final VerticalSeekBar seekbar;

  @NonNull
  public final FrameLayout seekbarContainer;

  @NonNull
  public final LinearLayout sliderButtonsContainer;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found.
   */
  private PhotoEditorSceneSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAccept, @NonNull ImageView buttonClose,
      @NonNull FrameLayout editButtonsContainer, @NonNull VerticalSeekBar seekbar,
      @NonNull FrameLayout seekbarContainer, @NonNull LinearLayout sliderButtonsContainer,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonClose = buttonClose;
    this.editButtonsContainer = editButtonsContainer;
    this.seekbar = seekbar;
    this.seekbarContainer = seekbarContainer;
    this.sliderButtonsContainer = sliderButtonsContainer;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static PhotoEditorSceneSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because attaching would make it return the parent
   * instead of the layout root that bind expects. Attachment happens afterwards through addView,
   * so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static PhotoEditorSceneSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_editor_scene_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first miss. If button_accept is found but
   * button_close is not, the exception names button_close and the remaining five ids are never
   * searched. A root that is not a ConstraintLayout gets past the lookups and then fails the cast
   * with ClassCastException.
   */
  @NonNull
  public static PhotoEditorSceneSeekbarBinding bind(@NonNull View rootView) {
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

      id = R.id.edit_buttons_container;
      FrameLayout editButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsContainer == null) {
        break missingId;
      }

      id = R.id.seekbar;
      VerticalSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbarContainer;
      FrameLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.sliderButtonsContainer;
      LinearLayout sliderButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderButtonsContainer == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new PhotoEditorSceneSeekbarBinding((ConstraintLayout) rootView, buttonAccept,
          buttonClose, editButtonsContainer, seekbar, seekbarContainer, sliderButtonsContainer,
          tvValue);
    }
    // Reached only through break, so id holds the failing id, and getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
