/*
 * Binds the search layout: a LinearLayout root holding a Material AppBarLayout, an AppCompat
 * SearchView, a RecyclerView for results, and a filter switch with its label. Inflate builds the
 * tree from the resource and always passes the layout's own root to bind. Bind resolves the five
 * required children in a fixed order and creates the binding only if none is missing. After that,
 * the fields stay fixed for the life of the object.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class LayoutDamageSearchBinding implements ViewBinding {
  /**
   * Bind casts the supplied view to LinearLayout, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * SwitchCompat is the AppCompat switch class. Bind requires it to be present by ID.
   */
  @NonNull
  public final SwitchCompat searchFilterSwitch;

  @NonNull
  public final TextView searchFilterTextview;

  @NonNull
  public final AppBarLayout searchLayout;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final SearchView searchView;

  private LayoutDamageSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat searchFilterSwitch, @NonNull TextView searchFilterTextview,
      @NonNull AppBarLayout searchLayout, @NonNull RecyclerView searchResults,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchFilterSwitch = searchFilterSwitch;
    this.searchFilterTextview = searchFilterTextview;
    this.searchLayout = searchLayout;
    this.searchResults = searchResults;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root is returned detached and carries no container layout params.
   */
  @NonNull
  public static LayoutDamageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDamageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment is a
    // separate step so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.layout_damage_search, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through the children of rootView in declaration order. If both search_layout and
   * search_view were absent, only search_layout would be reported, because the first failure exits
   * the block.
   */
  @NonNull
  public static LayoutDamageSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_filter_switch;
      SwitchCompat searchFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterSwitch == null) {
        break missingId;
      }

      id = R.id.search_filter_textview;
      TextView searchFilterTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterTextview == null) {
        break missingId;
      }

      id = R.id.search_layout;
      AppBarLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new LayoutDamageSearchBinding((LinearLayout) rootView, searchFilterSwitch,
          searchFilterTextview, searchLayout, searchResults, searchView);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
