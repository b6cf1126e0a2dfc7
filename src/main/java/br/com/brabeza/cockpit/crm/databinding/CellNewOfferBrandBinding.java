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
}
