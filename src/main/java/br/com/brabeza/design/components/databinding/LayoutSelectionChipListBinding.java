/*
 * Binds layout_selection_chip_list into a required parent that becomes rootView. It then finds an
 * included no-search view, a RecyclerView and an InputText search field. The included view is
 * bound on its own through LayoutNoSearchBinding.bind, so that layout's requirements apply as
 * well.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.fields.InputText;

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

  @NonNull
  public static LayoutSelectionChipListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so the lookups in bind search parent.
    inflater.inflate(R.layout.layout_selection_chip_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSelectionChipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ltNoSearch;
      // Found as a plain View because it is handed to the nested binding instead of being cast
      // here.
      View ltNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ltNoSearch == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, naming an id of the included layout,
      // and never reaches the lookups below.
      LayoutNoSearchBinding binding_ltNoSearch = LayoutNoSearchBinding.bind(ltNoSearch);
      id = R.id.wm_scl_rvList;
      RecyclerView wmSclRvList = ViewBindings.findChildViewById(rootView, id);
      if (wmSclRvList == null) {
        break missingId;
      }
      id = R.id.wm_scl_search;
      InputText wmSclSearch = ViewBindings.findChildViewById(rootView, id);
      if (wmSclSearch == null) {
        break missingId;
      }
      return new LayoutSelectionChipListBinding(rootView, binding_ltNoSearch, wmSclRvList, wmSclSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
