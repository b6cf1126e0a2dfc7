/*
 * Binds the lead status row: the status title, and a "free" badge that is shown or hidden by a
 * flag.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import android.widget.LinearLayout

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsStatusViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun setStatusTitle(title: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_lead_details_status).text = title
    }

    /**
     * The badge text is set from the uppercase string resource on every call; only the container's
     * visibility depends on isFreeLead, and GONE removes its space.
     */
    fun setFreeLead(isFreeLead: Boolean) {
        val freeText = itemView.context.getString(R.string.text_free_to_uppercase)
        itemView.findViewById<CustomTextView>(R.id.cell_lead_free_status).text = freeText
        if (isFreeLead) {
            itemView.findViewById<LinearLayout>(R.id.lead_free).visibility = View.VISIBLE
        } else {
            itemView.findViewById<LinearLayout>(R.id.lead_free).visibility = View.GONE
        }
    }
}
