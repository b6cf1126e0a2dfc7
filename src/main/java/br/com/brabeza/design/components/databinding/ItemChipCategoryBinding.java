/*
 * Binds item_chip_category, whose root is a WMChip that serves as both rootView and itemText. The
 * two-argument inflate builds the view detached and casts it directly. The three-argument inflate
 * can attach the view to the parent and then goes through bind, so both paths produce a
 * single-view binding.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.selector.WMChip;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ItemChipCategoryBinding implements ViewBinding {
  public final WMChip rootView;

  public final WMChip itemText;

  public ItemChipCategoryBinding(final WMChip rootView, final WMChip itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Never attached here; parent only supplies layout params, and the null check runs before the
    // cast.
    View root = inflater.inflate(R.layout.item_chip_category, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    WMChip itemText = (WMChip) root;
    return new ItemChipCategoryBinding(itemText, itemText);
  }

  @NonNull
  public static ItemChipCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, not the two-argument one, so this path also goes
    // through bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip_category, parent, false);
    // Added after a detached inflate; if attachToParent is true and parent is null, this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    WMChip itemText = (WMChip) rootView;
    return new ItemChipCategoryBinding((WMChip) rootView, itemText);
  }
}
