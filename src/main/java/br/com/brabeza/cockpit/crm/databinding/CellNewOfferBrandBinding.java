/*
 * Binds a brand cell with a LinearLayout root. It holds a title and a left symbol, both
 * CustomTextViews, alongside a LinearLayout divider. The constructor stores each view once, and
 * getRoot returns the root.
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

public final class CellNewOfferBrandBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView cellNewOfferBrandBasicTitle;

  @NonNull
  public final CustomTextView cellNewOfferBrandLeftSymbol;

  @NonNull
  public final LinearLayout cellNewOfferBrandLineDivider;

  /**
   * The title and symbol arguments share the CustomTextView type and sit next to each other, so
   * swapping them compiles without error.
   */
  public CellNewOfferBrandBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cellNewOfferBrandBasicTitle,
      @NonNull CustomTextView cellNewOfferBrandLeftSymbol,
      @NonNull LinearLayout cellNewOfferBrandLineDivider) {
    this.rootView = rootView;
    this.cellNewOfferBrandBasicTitle = cellNewOfferBrandBasicTitle;
    this.cellNewOfferBrandLeftSymbol = cellNewOfferBrandLeftSymbol;
    this.cellNewOfferBrandLineDivider = cellNewOfferBrandLineDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewOfferBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewOfferBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_new_offer_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewOfferBrandBinding bind(@NonNull View rootView) {
    return new CellNewOfferBrandBinding((LinearLayout) rootView,
        (CustomTextView) rootView.findViewById(R.id.cell_new_offer_brand_basic_title),
        (CustomTextView) rootView.findViewById(R.id.cell_new_offer_brand_left_symbol),
        (LinearLayout) rootView.findViewById(R.id.cell_new_offer_brand_line_divider));
  }
}
