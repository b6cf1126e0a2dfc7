/*
 * Binds a section header in lead details: its title, an optional top padding, and a top bullet
 * line. The lookups are not null-safe.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import android.widget.RelativeLayout

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsSectionViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun setTitle(title: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_lead_section_title).text = title
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden padding takes up no space.
     */
    fun setVisibilityFirstPadding(isVisible: Boolean) {
        if (isVisible) {
            itemView.findViewById<RelativeLayout>(R.id.first_padding).visibility = View.VISIBLE
        } else {
            itemView.findViewById<RelativeLayout>(R.id.first_padding).visibility = View.GONE
        }
    }

    /**
     * Only shows the line; no method here hides it again on a reused row.
     */
    fun setVisibleLine() {
        itemView.findViewById<RelativeLayout>(R.id.bullet_line_top).visibility = View.VISIBLE
    }
}
