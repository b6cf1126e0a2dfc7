package br.com.brabeza.design.components.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.fields.InputText;

/**
 * Nests the no-search binding so the empty state can be reached through ltNoSearch.
 */
public final class LayoutSelectionChipListBinding implements ViewBinding {
  public final View rootView;

  public final LayoutNoSearchBinding ltNoSearch;

  public final RecyclerView wmSclRvList;

  public final InputText wmSclSearch;

  public LayoutSelectionChipListBinding(final View rootView,
      final LayoutNoSearchBinding ltNoSearch, final RecyclerView wmSclRvList,
      final InputText wmSclSearch) {
    this.rootView = rootView;
    this.ltNoSearch = ltNoSearch;
    this.wmSclRvList = wmSclRvList;
    this.wmSclSearch = wmSclSearch;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
