/*
 * Holds typed references to the views of the fragment_type_tagging layout: a ConstraintLayout root
 * with a search view, six option text views whose ids name a row and column, their row and grid
 * containers, a more-types container and a view-all text. Callers get an instance either from
 * inflate, which builds the layout and hands its root to bind, or from bind on a root they already
 * have. bind looks up thirteen child ids in a fixed order and stops at the first one it cannot
 * find. An instance therefore exists only once every field has been filled, and its fields never
 * change afterwards.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;
import com.torritec.sdk.camera.preview.damage.redesign.view.DamageSearchView;

public final class FragmentTypeTaggingBinding implements ViewBinding {
  /**
   * Root of the layout tree, kept private and handed out only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout moreTypes;

  /**
   * Each of the six option text views is filled from its own id in bind and stays fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final TextView optionRow1Column1;

  @NonNull
  public final TextView optionRow1Column2;

  @NonNull
  public final TextView optionRow1Column3;

  @NonNull
  public final TextView optionRow2Column1;

  @NonNull
  public final TextView optionRow2Column2;

  @NonNull
  public final TextView optionRow2Column3;

  @NonNull
  public final ConstraintLayout optionsGrid;

  @NonNull
  public final ConstraintLayout optionsRow1;

  @NonNull
  public final ConstraintLayout optionsRow2;

  @NonNull
  public final DamageSearchView searchView;

  @NonNull
  public final ConstraintLayout typeOptionsView;

  @NonNull
  public final TextView viewAll;

  /**
   * Private, so every instance comes from bind after all thirteen views were found; the
   * constructor stores its arguments without checking them.
   */
  private FragmentTypeTaggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout moreTypes, @NonNull TextView optionRow1Column1,
      @NonNull TextView optionRow1Column2, @NonNull TextView optionRow1Column3,
      @NonNull TextView optionRow2Column1, @NonNull TextView optionRow2Column2,
      @NonNull TextView optionRow2Column3, @NonNull ConstraintLayout optionsGrid,
      @NonNull ConstraintLayout optionsRow1, @NonNull ConstraintLayout optionsRow2,
      @NonNull DamageSearchView searchView, @NonNull ConstraintLayout typeOptionsView,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.moreTypes = moreTypes;
    this.optionRow1Column1 = optionRow1Column1;
    this.optionRow1Column2 = optionRow1Column2;
    this.optionRow1Column3 = optionRow1Column3;
    this.optionRow2Column1 = optionRow2Column1;
    this.optionRow2Column2 = optionRow2Column2;
    this.optionRow2Column3 = optionRow2Column3;
    this.optionsGrid = optionsGrid;
    this.optionsRow1 = optionsRow1;
    this.optionsRow2 = optionsRow2;
    this.searchView = searchView;
    this.typeOptionsView = typeOptionsView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout_ attributes until the caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypeTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent,
    // while the call still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_type_tagging, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypeTaggingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are absent the error names the
      // earliest one; with both more_types and view_all missing, the message names more_types.
      id = R.id.more_types;
      // findChildViewById returns null when no view below rootView carries the id; the cast
      // assumes the layout declares this id on a LinearLayout.
      LinearLayout moreTypes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreTypes == null) {
        break missingId;
      }

      id = R.id.option_row_1_column_1;
      TextView optionRow1Column1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionRow1Column1 == null) {
        break missingId;
      }

      id = R.id.option_row_1_column_2;
      TextView optionRow1Column2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionRow1Column2 == null) {
        break missingId;
      }

      id = R.id.option_row_1_column_3;
      TextView optionRow1Column3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionRow1Column3 == null) {
        break missingId;
      }

      id = R.id.option_row_2_column_1;
      TextView optionRow2Column1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionRow2Column1 == null) {
        break missingId;
      }

      id = R.id.option_row_2_column_2;
      TextView optionRow2Column2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionRow2Column2 == null) {
        break missingId;
      }

      id = R.id.option_row_2_column_3;
      TextView optionRow2Column3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionRow2Column3 == null) {
        break missingId;
      }

      id = R.id.options_grid;
      ConstraintLayout optionsGrid = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsGrid == null) {
        break missingId;
      }

      id = R.id.options_row_1;
      ConstraintLayout optionsRow1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsRow1 == null) {
        break missingId;
      }

      id = R.id.options_row_2;
      ConstraintLayout optionsRow2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsRow2 == null) {
        break missingId;
      }

      id = R.id.search_view;
      DamageSearchView searchView = (DamageSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.type_options_view;
      ConstraintLayout typeOptionsView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeOptionsView == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached only when none of the thirteen checks broke out of the block.
      return new FragmentTypeTaggingBinding((ConstraintLayout) rootView, moreTypes, optionRow1Column1,
          optionRow1Column2, optionRow1Column3, optionRow2Column1, optionRow2Column2,
          optionRow2Column3, optionsGrid, optionsRow1, optionsRow2, searchView, typeOptionsView,
          viewAll);
    }
    // id still holds the id whose lookup failed; getResourceName renders it as package:type/entry,
    // so a missing search view gives a message ending in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
