/*
 * Binds the title, left-symbol and divider fields of NewOfferBrandViewHolder from an inflated
 * brand cell and nulls them on unbind, following ButterKnife's Unbinder contract. The binding may
 * be unbound once only.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewOfferBrandViewHolder_ViewBinding implements Unbinder {
  private NewOfferBrandViewHolder target;

  public NewOfferBrandViewHolder_ViewBinding(NewOfferBrandViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cell_new_offer_brand_basic_title, "field 'titleTextView'"), R.id.cell_new_offer_brand_basic_title, "field 'titleTextView'", CustomTextView.class);
    target.leftSymbol = Utils.castView(Utils.findRequiredView(source, R.id.cell_new_offer_brand_left_symbol, "field 'leftSymbol'"), R.id.cell_new_offer_brand_left_symbol, "field 'leftSymbol'", CustomTextView.class);
    // The divider field is typed as plain View, so the view is found but not cast. Only a missing
    // id can make this line throw.
    target.lineDivider = Utils.findRequiredView(source, R.id.cell_new_offer_brand_line_divider, "field 'lineDivider'");
  }

  @Override
  public void unbind() {
    NewOfferBrandViewHolder target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.leftSymbol = null;
    target.lineDivider = null;
  }
}
