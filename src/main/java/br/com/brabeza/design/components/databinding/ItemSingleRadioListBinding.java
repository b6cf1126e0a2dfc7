package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/**
 * rootView and wmRootSelection are separate parameters and may be the same LinearLayout; this
 * class does not check.
 */
public final class ItemSingleRadioListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioButton rbListItem;

  public final LinearLayout wmRootSelection;

  public ItemSingleRadioListBinding(final LinearLayout rootView, final RadioButton rbListItem,
      final LinearLayout wmRootSelection) {
    this.rootView = rootView;
    this.rbListItem = rbListItem;
    this.wmRootSelection = wmRootSelection;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
