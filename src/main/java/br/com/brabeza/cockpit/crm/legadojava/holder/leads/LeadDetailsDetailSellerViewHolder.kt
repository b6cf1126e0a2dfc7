/*
 * Shows a seller label and name in a lead detail row, with a default text for a blank name and a
 * switch that disables both views.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsDetailSellerViewHolder(view: View) : BaseViewHolder(view) {

    fun setTextLabel(label: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_seller_label).text = label
    }

    fun setTextValue(text: String) {
        // isBlank also covers whitespace-only text; for example, "  " shows the default string.
        if (text.isBlank()) {
            itemView.findViewById<CustomTextView>(R.id.cell_seller_name).text =
                itemView.context.getString(R.string.cell_lead_seller_default)
        } else {
            itemView.findViewById<CustomTextView>(R.id.cell_seller_name).text = text
        }
    }

    /**
     * Only true disables the views; false and null leave both enabled.
     */
    fun setDisableAnonymousTrading(disableAnonymousTrading: Boolean?) {
        itemView.findViewById<CustomTextView>(R.id.cell_seller_name).isEnabled =
            !(disableAnonymousTrading == true)
        itemView.findViewById<CustomTextView>(R.id.cell_seller_label).isEnabled =
            !(disableAnonymousTrading == true)
    }
}
