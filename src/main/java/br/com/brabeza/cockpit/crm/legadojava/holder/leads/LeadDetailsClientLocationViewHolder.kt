/*
 * Writes the given text, which may be null, into the client state view of a lead detail row.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import android.widget.TextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsClientLocationViewHolder(view: View) : BaseViewHolder(view) {

    fun setTextState(text: String?) {
        itemView.findViewById<TextView>(R.id.cell_client_state).text = text
    }
}
