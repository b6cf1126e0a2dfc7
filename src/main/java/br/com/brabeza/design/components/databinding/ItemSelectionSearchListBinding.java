/*
 * Binds item_selection_search_list, a ConstraintLayout root that is also exposed as wmRootSelect,
 * plus an icon ImageView and a TextView found by id. The two-argument inflate and bind perform the
 * same lookups in the same order. The three-argument inflate can attach the new view before it
 * delegates to bind. A missing child ends in a NullPointerException that names it.
 */
package br.com.brabeza.design.components.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;


public final class ItemSelectionSearchListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView wmIsslIvItem;

  public final TextView wmIsslTvItem;

  public final ConstraintLayout wmRootSelect;

  public ItemSelectionSearchListBinding(final ConstraintLayout rootView,
      final ImageView wmIsslIvItem, final TextView wmIsslTvItem,
      final ConstraintLayout wmRootSelect) {
    this.rootView = rootView;
    this.wmIsslIvItem = wmIsslIvItem;
    this.wmIsslTvItem = wmIsslTvItem;
    this.wmRootSelect = wmRootSelect;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_selection_search_list, parent, false);
    int id;
    // The lookups run in field order; the first missing id stops the rest and is the one reported.
    missingId: {
      id = R.id.wm_issl_ivItem;
      ImageView wmIsslIvItem = (ImageView) ViewBindings.findChildViewById(root, id);
      if (wmIsslIvItem == null) {
        break missingId;
      }

      id = R.id.wm_issl_tvItem;
      TextView wmIsslTvItem = (TextView) ViewBindings.findChildViewById(root, id);
      if (wmIsslTvItem == null) {
        break missingId;
      }

      // The root serves as both rootView and wmRootSelect, so the two fields hold one object. A
      // root of another type throws ClassCastException only after both children are found.
      ConstraintLayout wmRootSelect = (ConstraintLayout) root;

      return new ItemSelectionSearchListBinding(wmRootSelect, wmIsslIvItem, wmIsslTvItem,
          wmRootSelect);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSelectionSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot build layout params, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attachToParent is true; addView then attaches it with the params
    // built from parent.
    View root = inflater.inflate(R.layout.item_selection_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionSearchListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed. For
    // example, a layout with only the image reports wm_issl_tvItem.
    missingId: {
      id = R.id.wm_issl_ivItem;
      ImageView wmIsslIvItem = ViewBindings.findChildViewById(rootView, id);
      if (wmIsslIvItem == null) {
        break missingId;
      }
      id = R.id.wm_issl_tvItem;
      TextView wmIsslTvItem = ViewBindings.findChildViewById(rootView, id);
      if (wmIsslTvItem == null) {
        break missingId;
      }
      ConstraintLayout wmRootSelect = (ConstraintLayout) rootView;
      return new ItemSelectionSearchListBinding((ConstraintLayout) rootView, wmIsslIvItem, wmIsslTvItem, wmRootSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
