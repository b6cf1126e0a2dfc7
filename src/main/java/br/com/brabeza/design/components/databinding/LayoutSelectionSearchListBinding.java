/*
 * Binds layout_selection_search_list, a ConstraintLayout with a toolbar, a title, an InputText
 * search field, a RecyclerView and an included no-search layout. Every creation path ends in bind.
 * bind resolves the include first, binds it through LayoutNoSearchBinding, and then requires the
 * four remaining children in order.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.fields.InputText;

public final class LayoutSelectionSearchListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LayoutNoSearchBinding ltNoSearch;

  public final RecyclerView wmSslRvList;

  public final InputText wmSslSearch;

  public final TextView wmSslTitle;

  /**
   * This is the platform android.widget.Toolbar; the view with id wmToolbar must be of that class,
   * or the assignment in bind throws ClassCastException.
   */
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

  @NonNull
  public static LayoutSelectionSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectionSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached with parent only for layout params; addView attaches it afterwards if
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_selection_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectionSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked first, so a layout missing it reports ltNoSearch before any other
      // child.
      id = R.id.ltNoSearch;
      View ltNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ltNoSearch == null) {
        break missingId;
      }
      // The nested bind can throw on its own, for example if the included root is not a
      // ConstraintLayout or lacks ivNoSearch.
      LayoutNoSearchBinding binding_ltNoSearch = LayoutNoSearchBinding.bind(ltNoSearch);
      id = R.id.wmSslRvList;
      RecyclerView wmSslRvList = ViewBindings.findChildViewById(rootView, id);
      if (wmSslRvList == null) {
        break missingId;
      }
      id = R.id.wmSslSearch;
      InputText wmSslSearch = ViewBindings.findChildViewById(rootView, id);
      if (wmSslSearch == null) {
        break missingId;
      }
      id = R.id.wmSslTitle;
      TextView wmSslTitle = ViewBindings.findChildViewById(rootView, id);
      if (wmSslTitle == null) {
        break missingId;
      }
      id = R.id.wmToolbar;
      Toolbar wmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wmToolbar == null) {
        break missingId;
      }
      // The root cast throws ClassCastException only after all five children have been found.
      return new LayoutSelectionSearchListBinding((ConstraintLayout) rootView, binding_ltNoSearch, wmSslRvList, wmSslSearch, wmSslTitle, wmToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
