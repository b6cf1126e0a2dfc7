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

    @BindView
    public CustomTextView subtitleTextView;
    @BindView
    public CustomTextView titleTextView;
    @BindView
    public RadioButton radioButton;
    @BindView
    public LinearLayout layoutClick;

    public OfferTypeViewHolder(View view) {
        super(view);
    }

}
