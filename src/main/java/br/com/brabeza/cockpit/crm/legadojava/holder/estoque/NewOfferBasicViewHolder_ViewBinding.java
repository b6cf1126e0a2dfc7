/*
 * Binds the title field of NewOfferBasicViewHolder to the view with id cell_new_offer_basic_title
 * and clears it on unbind, following ButterKnife's Unbinder contract. unbind may run only once.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewOfferBasicViewHolder_ViewBinding implements Unbinder {
  private NewOfferBasicViewHolder target;

  public NewOfferBasicViewHolder_ViewBinding(NewOfferBasicViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing from source or the view found is not a
    // CustomTextView.
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cell_new_offer_basic_title, "field 'titleTextView'"), R.id.cell_new_offer_basic_title, "field 'titleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    NewOfferBasicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
