/*
 * Binds the location tagging layout: a ConstraintLayout root with a selected-hotspot panel, a
 * more-locations list, a scene container, a search view, a region title, and an included layout
 * wrapped in its own nested binding. inflate creates the layout and delegates to bind. bind finds
 * each required child by id in a fixed order and throws on the first that is absent. Views of the
 * included layout are reached through hotspotSelection, not through direct fields here.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera.preview.damage.redesign.view.DamageSearchView;

public final class FragmentLocationTaggingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectedHotspot;

  /**
   * Nested binding for the included hotspot_selection layout, produced by
   * LayoutDamageLocationMainBinding.bind from the found view.
   */
  @NonNull
  public final LayoutDamageLocationMainBinding hotspotSelection;

  @NonNull
  public final LinearLayout llMoreLocations;

  @NonNull
  public final FrameLayout sceneRoot;

  @NonNull
  public final DamageSearchView searchView;

  @NonNull
  public final TextView tvRegionTitle;

  private FragmentLocationTaggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectedHotspot,
      @NonNull LayoutDamageLocationMainBinding hotspotSelection,
      @NonNull LinearLayout llMoreLocations, @NonNull FrameLayout sceneRoot,
      @NonNull DamageSearchView searchView, @NonNull TextView tvRegionTitle) {
    this.rootView = rootView;
    this.clSelectedHotspot = clSelectedHotspot;
    this.hotspotSelection = hotspotSelection;
    this.llMoreLocations = llMoreLocations;
    this.sceneRoot = sceneRoot;
    this.searchView = searchView;
    this.tvRegionTitle = tvRegionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view decides the message. For example, with search_view absent, the four
   * earlier lookups succeed, the nested binding is already built, and the exception reports
   * search_view's resource name.
   */
  @NonNull
  public static FragmentLocationTaggingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cl_selected_hotspot;
      ConstraintLayout clSelectedHotspot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectedHotspot == null) {
        break missingId;
      }

      id = R.id.hotspot_selection;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // typed binding on the next step.
      View hotspotSelection = ViewBindings.findChildViewById(rootView, id);
      if (hotspotSelection == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run. A later missing view still ends in the exception below.
      LayoutDamageLocationMainBinding binding_hotspotSelection = LayoutDamageLocationMainBinding.bind(hotspotSelection);

      id = R.id.ll_more_locations;
      LinearLayout llMoreLocations = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreLocations == null) {
        break missingId;
      }

      id = R.id.scene_root;
      FrameLayout sceneRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.search_view;
      DamageSearchView searchView = (DamageSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_region_title;
      TextView tvRegionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      return new FragmentLocationTaggingBinding((ConstraintLayout) rootView, clSelectedHotspot,
          binding_hotspotSelection, llMoreLocations, sceneRoot, searchView, tvRegionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
