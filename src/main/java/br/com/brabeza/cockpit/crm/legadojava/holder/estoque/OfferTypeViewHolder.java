/*
 * Holds the title, subtitle, radio button and clickable container of an offer-type row as public
 * fields that callers fill and wire. All four are set by the matching ViewBinding and are null
 * after unbind.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import butterknife.BindView;

public class OfferTypeViewHolder extends BaseViewHolder {

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_type_subtitle)
    public CustomTextView subtitleTextView;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_type_title)
    public CustomTextView titleTextView;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_type_radio_button)
    public RadioButton radioButton;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.layoutClick)
    public LinearLayout layoutClick;

    public OfferTypeViewHolder(View view) {
        super(view);
    }

}
