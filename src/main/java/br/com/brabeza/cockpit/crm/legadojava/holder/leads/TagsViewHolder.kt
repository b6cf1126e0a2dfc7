/*
 * Forwards taps on the tag checkbox to the container view, so the container's own click handling
 * runs whether the checkbox or the row is tapped.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View

import br.com.brabeza.cockpit.core.legado.components.CustomCheckBox
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class TagsViewHolder(private val radioButtonContainer: View) : BaseViewHolder(radioButtonContainer) {

    init {
        itemView.findViewById<CustomCheckBox>(R.id.cell_tags_checkbox)
            .setOnClickListener { radioButtonContainer.callOnClick() }
    }

}
