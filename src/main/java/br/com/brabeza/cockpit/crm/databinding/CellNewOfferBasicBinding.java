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
}
