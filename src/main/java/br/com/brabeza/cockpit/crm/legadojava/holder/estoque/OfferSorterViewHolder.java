/*
 * Holds the single radio button of a sorting option row in a public field, so callers read and set
 * it directly. The field is filled by the matching ViewBinding.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;
import android.widget.RadioButton;

import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import butterknife.BindView;

public class OfferSorterViewHolder extends BaseViewHolder {
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.offer_sorter_radio_button)
    public RadioButton radioButton;

    public OfferSorterViewHolder(View view) {
        super(view);
    }
}
