/*
 * Binds a search layout made of a SearchView, a RecyclerView and two Guidelines under a
 * ConstraintLayout root. Inflate creates the tree from the resource and hands its root to bind.
 * Bind resolves all four required children by ID, stops at the first absent one, and wraps them in
 * a final, immutable holder returned through getRoot.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class LayoutDamageSearchCommonBinding implements ViewBinding {
  /**
   * Bind casts the supplied view to ConstraintLayout, so a different top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both guidelines are required by bind, even though they are layout helpers.
   */
  @NonNull
  public final Guideline guidelineSearch2;

  @NonNull
  public final Guideline guidelineSearch3;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SearchView search;

  private LayoutDamageSearchCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineSearch2, @NonNull Guideline guidelineSearch3,
      @NonNull RecyclerView rv, @NonNull SearchView search) {
    this.rootView = rootView;
    this.guidelineSearch2 = guidelineSearch2;
    this.guidelineSearch3 = guidelineSearch3;
    this.rv = rv;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root. The caller is responsible for adding it to a hierarchy.
   */
  @NonNull
  public static LayoutDamageSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDamageSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. The parent contributes layout
    // params only.
    View root = inflater.inflate(R.layout.layout_damage_search_common, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover the root's children in a fixed order. For example, a layout without rv exits
   * after the two guidelines with id equal to R.id.rv.
   */
  @NonNull
  public static LayoutDamageSearchCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline_search_2;
      Guideline guidelineSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSearch2 == null) {
        break missingId;
      }

      id = R.id.guideline_search_3;
      Guideline guidelineSearch3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSearch3 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new LayoutDamageSearchCommonBinding((ConstraintLayout) rootView, guidelineSearch2,
          guidelineSearch3, rv, search);
    }
    // Reached only when a lookup returned null. The named resource identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
