/*
 * Binds the damage_location_tagging layout: a ConstraintLayout root holding two ConstraintLayouts,
 * three FrameLayouts, an ImageView and an included region-selection dialog. bind resolves these
 * seven children in a fixed order. The dialog's view is passed to
 * DialogHotspotRegionSelectionBinding.bind, so the result nests that binding rather than keeping a
 * raw view. A missing view at either level stops binding with a NullPointerException that names
 * the resource.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class DamageLocationTaggingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout locationImageContainer;

  @NonNull
  public final FrameLayout locationPositionMarkerContainer;

  /**
   * Nested binding for the included dialog. Its own views are reached through this field, for
   * example locationSelectionDialog.buttonHotspotRegionSelectionAccept.
   */
  @NonNull
  public final DialogHotspotRegionSelectionBinding locationSelectionDialog;

  @NonNull
  public final ConstraintLayout locationTaggingContainer;

  @NonNull
  public final ImageView locationTaggingImageview;

  @NonNull
  public final FrameLayout nextLocationImage;

  @NonNull
  public final FrameLayout previousLocationImage;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private DamageLocationTaggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout locationImageContainer,
      @NonNull FrameLayout locationPositionMarkerContainer,
      @NonNull DialogHotspotRegionSelectionBinding locationSelectionDialog,
      @NonNull ConstraintLayout locationTaggingContainer,
      @NonNull ImageView locationTaggingImageview, @NonNull FrameLayout nextLocationImage,
      @NonNull FrameLayout previousLocationImage) {
    this.rootView = rootView;
    this.locationImageContainer = locationImageContainer;
    this.locationPositionMarkerContainer = locationPositionMarkerContainer;
    this.locationSelectionDialog = locationSelectionDialog;
    this.locationTaggingContainer = locationTaggingContainer;
    this.locationTaggingImageview = locationTaggingImageview;
    this.nextLocationImage = nextLocationImage;
    this.previousLocationImage = previousLocationImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageLocationTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageLocationTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.damage_location_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageLocationTaggingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.location_image_container;
      ConstraintLayout locationImageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationImageContainer == null) {
        break missingId;
      }

      id = R.id.location_position_marker_container;
      FrameLayout locationPositionMarkerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationPositionMarkerContainer == null) {
        break missingId;
      }

      id = R.id.location_selection_dialog;
      // Looked up as a plain View, because only the nested binding needs the concrete types; no
      // cast happens here.
      View locationSelectionDialog = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionDialog == null) {
        break missingId;
      }
      // The nested bind runs before the remaining four ids are checked. A view missing inside the
      // dialog therefore throws first, naming its own id, even if a later outer view is also
      // missing. That exception does not pass through the missingId label.
      DialogHotspotRegionSelectionBinding binding_locationSelectionDialog = DialogHotspotRegionSelectionBinding.bind(locationSelectionDialog);

      id = R.id.location_tagging_container;
      ConstraintLayout locationTaggingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationTaggingContainer == null) {
        break missingId;
      }

      id = R.id.location_tagging_imageview;
      ImageView locationTaggingImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationTaggingImageview == null) {
        break missingId;
      }

      id = R.id.next_location_image;
      FrameLayout nextLocationImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextLocationImage == null) {
        break missingId;
      }

      id = R.id.previous_location_image;
      FrameLayout previousLocationImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previousLocationImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires the layout's top view
      // to be a ConstraintLayout.
      return new DamageLocationTaggingBinding((ConstraintLayout) rootView, locationImageContainer,
          locationPositionMarkerContainer, binding_locationSelectionDialog,
          locationTaggingContainer, locationTaggingImageview, nextLocationImage,
          previousLocationImage);
    }
    // id still holds the last id assigned before the break. For example, if next_location_image is
    // absent, the message names next_location_image, and previous_location_image was never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
