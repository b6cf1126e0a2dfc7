/*
 * Binds the dialog_hotspot_region_selection layout: a ConstraintLayout root with two ImageViews,
 * two TextViews and an inner ConstraintLayout panel. It serves on its own through inflate, and
 * nested when DamageLocationTaggingBinding.bind passes it the included dialog view. In both cases
 * bind checks the five children in declaration order and throws for the first absent one.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class DialogHotspotRegionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonHotspotRegionSelectionAccept;

  @NonNull
  public final ImageView buttonHotspotRegionSelectionCancel;

  @NonNull
  public final TextView buttonLocationOptions;

  @NonNull
  public final TextView hotspotRegionName;

  @NonNull
  public final ConstraintLayout hotspotRegionOptionsPanel;

  /**
   * The constructor is private; the five views arrive from bind already checked to be non-null.
   */
  private DialogHotspotRegionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonHotspotRegionSelectionAccept,
      @NonNull ImageView buttonHotspotRegionSelectionCancel,
      @NonNull TextView buttonLocationOptions, @NonNull TextView hotspotRegionName,
      @NonNull ConstraintLayout hotspotRegionOptionsPanel) {
    this.rootView = rootView;
    this.buttonHotspotRegionSelectionAccept = buttonHotspotRegionSelectionAccept;
    this.buttonHotspotRegionSelectionCancel = buttonHotspotRegionSelectionCancel;
    this.buttonLocationOptions = buttonLocationOptions;
    this.hotspotRegionName = hotspotRegionName;
    this.hotspotRegionOptionsPanel = hotspotRegionOptionsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotspotRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When this binding is reached through DamageLocationTaggingBinding, no inflation happens here;
   * only bind is used, on the include that was already inflated.
   */
  @NonNull
  public static DialogHotspotRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hotspot_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view whose subtree contains these ids. The caller owns the view, and this
   * binding only keeps final references to parts of it.
   */
  @NonNull
  public static DialogHotspotRegionSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_hotspot_region_selection_accept;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants.
      // The ids must therefore sit below the root; a root that carries one of them does not
      // satisfy the lookup.
      ImageView buttonHotspotRegionSelectionAccept = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonHotspotRegionSelectionAccept == null) {
        break missingId;
      }

      id = R.id.button_hotspot_region_selection_cancel;
      ImageView buttonHotspotRegionSelectionCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonHotspotRegionSelectionCancel == null) {
        break missingId;
      }

      id = R.id.button_location_options;
      TextView buttonLocationOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationOptions == null) {
        break missingId;
      }

      id = R.id.hotspot_region_name;
      TextView hotspotRegionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotspotRegionName == null) {
        break missingId;
      }

      id = R.id.hotspot_region_options_panel;
      ConstraintLayout hotspotRegionOptionsPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotRegionOptionsPanel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogHotspotRegionSelectionBinding((ConstraintLayout) rootView,
          buttonHotspotRegionSelectionAccept, buttonHotspotRegionSelectionCancel,
          buttonLocationOptions, hotspotRegionName, hotspotRegionOptionsPanel);
    }
    // For example, if accept and cancel are present but button_location_options is absent, id is
    // R.id.button_location_options. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
