/*
 * Binds a single-title cell of a LinearLayout root and one CustomTextView, both stored in final
 * fields by the constructor, with getRoot returning the root so a parent can attach the cell.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellNewOfferBasicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView cellNewOfferBasicTitle;

  public CellNewOfferBasicBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cellNewOfferBasicTitle) {
    this.rootView = rootView;
    this.cellNewOfferBasicTitle = cellNewOfferBasicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewOfferBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewOfferBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_new_offer_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewOfferBasicBinding bind(@NonNull View rootView) {
    return new CellNewOfferBasicBinding((LinearLayout) rootView,
        (CustomTextView) rootView.findViewById(R.id.cell_new_offer_basic_title));
  }
}
