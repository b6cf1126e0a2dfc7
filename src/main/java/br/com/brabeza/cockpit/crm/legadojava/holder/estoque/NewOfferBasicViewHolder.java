/*
 * Holds the title text view of a basic new-offer list cell and exposes it through a getter. The
 * field is set by the matching ViewBinding and is null after unbind.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import butterknife.BindView;

public class NewOfferBasicViewHolder extends BaseViewHolder {
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_new_offer_basic_title) protected CustomTextView titleTextView;

    public NewOfferBasicViewHolder(View itemView) {
        super(itemView);
    }

    public CustomTextView getTitleTextView() {
        return titleTextView;
    }
}
