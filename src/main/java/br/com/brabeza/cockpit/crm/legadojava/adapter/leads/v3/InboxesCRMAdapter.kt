/*
 * Lists inboxes as "name (total)" cells and highlights one selected cell. Data arrives through
 * setItemView. Each holder reports a tap back through onClick, which tells the listener, stores
 * the position and redraws all rows. selectedPosition is the state shared by onClick, setItemView
 * and onBindViewHolder, and only the row whose position equals it gets the selected background.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.crm.databinding.CellInboxCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.InboxViewHolderCRM
import br.com.brabeza.webmotorsrevendedor.production.R

class InboxesCRMAdapter(private val context: Context, private val listener: InboxesAdapterListener) :
    RecyclerView.Adapter<InboxViewHolderCRM>(),InboxViewHolderCRM.IInboxViewHolderListener {

    /**
     * Null until setItemView runs, and getItemCount reports 0 in that case.
     */
    private var listFilters: List<InboxModel>? = null
    /**
     * Position of the highlighted row, which starts at the first one.
     */
    private var selectedPosition = 0;

    override fun getItemCount(): Int {
        return listFilters?.size ?: 0
    }

    override fun onClick(position: Int) {

        // The listener hears about the tap before the selection changes.
        listFilters?.get(position)?.let {
            listener.onInboxSelected(it, position)
        }
        selectedPosition = position;
        // A full redraw is needed because the previously selected row must also drop its
        // highlight.
        notifyDataSetChanged()
    }

    interface InboxesAdapterListener {
        fun onInboxSelected(data: InboxModel, position: Int)
    }

    /**
     * indexSelectedAfterChange counts from one, so passing 3 selects position 2. A value of 0 or
     * less keeps the current selection, and no notification is sent here.
     */
    fun setItemView(inboxes: List<InboxModel>, indexSelectedAfterChange: Int = 0) {
        if(indexSelectedAfterChange  > 0){
            this.selectedPosition = indexSelectedAfterChange - 1
        }
        this.listFilters = inboxes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolderCRM {
        return InboxViewHolderCRM(
            CellInboxCrmBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_inbox_crm, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: InboxViewHolderCRM, position: Int) {
        // Assigned on every bind because holders are recycled between rows.
        holder.listener = this

        // The !! relies on setItemView having run, which holds whenever rows exist, because the
        // count is 0 while the list is null.
        val data = listFilters!![position]

        holder.binding.cellInboxTitleCrm.text = "${data.name} (${data.total})"
        holder.onClick()

        if (selectedPosition == position) {
            holder.binding.LinearLayoutCellInbox.background = ContextCompat.getDrawable(context,R.drawable.botao_carro_selecionado)
        }else{
            holder.binding.LinearLayoutCellInbox.background = ContextCompat.getDrawable(context,R.drawable.botao_carro_naoselecionado)
        }
    }
}
