package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view and wmTvTitle are the same TextView in typical use; the constructor does
 * not enforce this.
 */
public final class ItemCategoryListBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView wmTvTitle;

  public ItemCategoryListBinding(final TextView rootView, final TextView wmTvTitle) {
    this.rootView = rootView;
    this.wmTvTitle = wmTvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
