/*
 * Binds the radio button field of OfferSorterViewHolder to id offer_sorter_radio_button and nulls
 * it on unbind, following ButterKnife's Unbinder contract.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;
import android.widget.RadioButton;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfferSorterViewHolder_ViewBinding implements Unbinder {
  private OfferSorterViewHolder target;

  public OfferSorterViewHolder_ViewBinding(OfferSorterViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent or the view found is not a RadioButton.
    target.radioButton = Utils.castView(Utils.findRequiredView(source, R.id.offer_sorter_radio_button, "field 'radioButton'"), R.id.offer_sorter_radio_button, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    OfferSorterViewHolder target = this.target;
    // Throws on a second unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
