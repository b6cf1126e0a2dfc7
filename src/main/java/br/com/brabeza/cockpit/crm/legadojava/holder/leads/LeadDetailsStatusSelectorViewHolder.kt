/*
 * Sets the title text of one option in the lead status selector list. A missing view id throws.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsStatusSelectorViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun setOptionTitle(title: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_lead_status_selector_title).text = title
    }
}
