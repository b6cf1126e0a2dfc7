/*
 * Writes the given text, which may be null, into the client letter view of a lead detail row.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import android.widget.TextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsClientLetterViewHolder(view: View) : BaseViewHolder(view) {

    fun setLetterName(name: String?) {
        itemView.findViewById<TextView>(R.id.cell_client_letter).text = name
    }
}
