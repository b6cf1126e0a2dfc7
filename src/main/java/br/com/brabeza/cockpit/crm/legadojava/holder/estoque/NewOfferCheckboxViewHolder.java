/*
 * Forwards a tap on the checkbox to the whole cell view, so a single click listener on the cell
 * handles taps anywhere in the row, the box included.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;

import br.com.brabeza.cockpit.core.legado.components.CustomCheckBox;
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

public class NewOfferCheckboxViewHolder extends BaseViewHolder {
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_new_offer_checkbox) public CustomCheckBox checkBox;
    /**
     * Root item view passed to the constructor. Taps on the box are redirected to it.
     */
    private View checkboxContainer;

    public NewOfferCheckboxViewHolder(View view) {
        super(view);
        checkboxContainer = view;
    }

    @OnClick
    public void onCheckboxClicked(View view) {
        checkboxContainer.callOnClick();
    }
}
