/*
 * Row holder for the inbox list. onClick installs a click handler that forwards the row's adapter
 * position to listener, and setChecked swaps the row background between the selected and
 * unselected drawables.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.CellInboxCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.InboxesCRMAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

class InboxViewHolderCRM( val binding: CellInboxCrmBinding) : RecyclerView.ViewHolder(binding.root){

    var listener: InboxesCRMAdapter? = null

    interface IInboxViewHolderListener {
        fun onClick(position: Int)
    }

    fun onClick() {
        binding.LinearLayoutCellInbox.setOnClickListener {
            // adapterPosition is read at tap time, not bind time, so moves made after binding are
            // reflected; while listener is null a tap does nothing.
            listener?.onClick(adapterPosition)
        }
    }

    fun setChecked(checked: Boolean) {
        if (checked) {
            binding.LinearLayoutCellInbox.setBackgroundResource(R.drawable.botao_carro_selecionado)
        } else {
            binding.LinearLayoutCellInbox.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
        }
    }
}
