/*
 * Shows a client's name in a lead detail row.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import android.widget.TextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R
import com.uxcam.UXCam

class LeadDetailsClientNameViewHolder(view: View) : BaseViewHolder(view) {

    fun setTextName(name: String?) {

        // The view is marked with UXCam before the text is set, so its content is occluded in
        // session recordings.
        UXCam.occludeSensitiveView(itemView.findViewById<TextView>(R.id.cell_client_name))
        itemView.findViewById<TextView>(R.id.cell_client_name).text = name
    }
}
