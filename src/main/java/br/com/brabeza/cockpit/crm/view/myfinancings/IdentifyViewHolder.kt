/*
 * Holds the binding of one lead row, along with the IdentifyLeadDetails that bind fills and
 * IdentifyLeadDetailsLookup reads.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.CellLeadIdentifyFinancingBinding

class IdentifyViewHolder(
    val binding : CellLeadIdentifyFinancingBinding
): RecyclerView.ViewHolder(
    binding.root
) {
    val ilDetails = IdentifyLeadDetails().apply {
        register = null
        adapterPosition = -1
    }
}
