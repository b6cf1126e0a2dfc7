/*
 * Fills a "received from" row in lead details with an HTML message, a time label and a phone icon.
 * The lookups are not null-safe, so a layout without one of these ids throws a
 * NullPointerException.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsReceivedFromViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Also shows both separators; no method here hides them, so they stay visible once set.
     */
    fun setMessage(message: String?) {
        itemView.findViewById<TextView>(R.id.cell_received_from).text = Html.fromHtml(message)
        itemView.findViewById<RelativeLayout>(R.id.first_separator).visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.viewNewNegotiationsSeparator).visibility = View.VISIBLE
    }

    fun setTime(time: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_message_time).text = time
    }

    fun setIconPhone() {
        // The icon is set as the view's background, not its image source.
        itemView.findViewById<ImageView>(R.id.icon_to_be_set).setBackgroundResource(R.drawable.ic_icon_phone_red)
    }
}
