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
    @BindView protected CustomTextView titleTextView;
    @BindView protected CustomTextView leftSymbol;
    @BindView protected View lineDivider;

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
