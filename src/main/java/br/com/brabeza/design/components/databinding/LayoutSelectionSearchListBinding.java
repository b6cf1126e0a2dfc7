package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.fields.InputText;

/**
 * Combines the toolbar, title, search field, list and nested no-search binding of the search-list
 * screen.
 */
public final class LayoutSelectionSearchListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LayoutNoSearchBinding ltNoSearch;

  public final RecyclerView wmSslRvList;

  public final InputText wmSslSearch;

  public final TextView wmSslTitle;

  public final Toolbar wmToolbar;

  public LayoutSelectionSearchListBinding(final ConstraintLayout rootView,
      final LayoutNoSearchBinding ltNoSearch, final RecyclerView wmSslRvList,
      final InputText wmSslSearch, final TextView wmSslTitle, final Toolbar wmToolbar) {
    this.rootView = rootView;
    this.ltNoSearch = ltNoSearch;
    this.wmSslRvList = wmSslRvList;
    this.wmSslSearch = wmSslSearch;
    this.wmSslTitle = wmSslTitle;
    this.wmToolbar = wmToolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
