/*
 * Exposes the title, left symbol and divider views of a brand cell in the new-offer list through
 * getters. All three are filled by the matching ViewBinding, and the getters return null after it
 * is unbound.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import butterknife.BindView;

public class NewOfferBrandViewHolder extends BaseViewHolder {
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_new_offer_brand_basic_title) protected CustomTextView titleTextView;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_new_offer_brand_left_symbol) protected CustomTextView leftSymbol;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_new_offer_brand_line_divider) protected View lineDivider;

    public NewOfferBrandViewHolder(View itemView) {
        super(itemView);
    }

    public CustomTextView getTitleTextView() {
        return titleTextView;
    }

    public CustomTextView getLeftSymbol() {
        return leftSymbol;
    }

    public View getLineDivider() {
        return lineDivider;
    }
}
