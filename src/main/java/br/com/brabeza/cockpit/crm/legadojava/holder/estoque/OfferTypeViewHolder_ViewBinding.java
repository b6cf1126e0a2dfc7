/*
 * Binds the four views of an offer-type row into OfferTypeViewHolder and clears them on unbind,
 * following ButterKnife's Unbinder contract. Lookups run in declaration order. The first missing
 * id or mismatched class throws and leaves the later fields unset. The binding is single use: once
 * unbind has run, calling it again throws.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfferTypeViewHolder_ViewBinding implements Unbinder {
  private OfferTypeViewHolder target;

  public OfferTypeViewHolder_ViewBinding(OfferTypeViewHolder target, View source) {
    this.target = target;

    target.subtitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cell_offer_type_subtitle, "field 'subtitleTextView'"), R.id.cell_offer_type_subtitle, "field 'subtitleTextView'", CustomTextView.class);
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cell_offer_type_title, "field 'titleTextView'"), R.id.cell_offer_type_title, "field 'titleTextView'", CustomTextView.class);
    target.radioButton = Utils.castView(Utils.findRequiredView(source, R.id.cell_offer_type_radio_button, "field 'radioButton'"), R.id.cell_offer_type_radio_button, "field 'radioButton'", RadioButton.class);
    // Unlike the other three, this id has no cell_offer_type prefix, so the row layout must hold a
    // LinearLayout under exactly this name.
    target.layoutClick = Utils.castView(Utils.findRequiredView(source, R.id.layoutClick, "field 'layoutClick'"), R.id.layoutClick, "field 'layoutClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfferTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleTextView = null;
    target.titleTextView = null;
    target.radioButton = null;
    target.layoutClick = null;
  }
}
