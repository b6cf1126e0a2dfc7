/*
 * Lists ready messages in a RecyclerView by their titulo. A tap on a row passes that message's
 * idMensagemPronta to the ClickListener. The caller assigns readyMessageList directly before
 * attaching the adapter. getItemCount force-unwraps that list, so it has to be non-null whenever
 * the RecyclerView counts rows.
 */
package br.com.brabeza.cockpit.crm.view.readyMessages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.CellReadyMessageBinding
import br.com.brabeza.cockpit.crm.domain.paydetails.ReadyMessageModel
import br.com.brabeza.cockpit.crm.view.readyMessages.adapter.holder.ReadyMessagesClickListener
import br.com.brabeza.cockpit.crm.view.readyMessages.adapter.holder.ReadyMessagesViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class ReadyMessagesAdapter(val onClick: ClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface ClickListener {
        /**
         * ReadyMessagesClickListener calls this with the message's idMensagemPronta, not the row
         * index, despite the parameter name.
         */
        fun onClick(position: Int)
    }


    var readyMessageList: List<ReadyMessageModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellReadyMessageBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.cell_ready_message, parent, false))
        return ReadyMessagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReadyMessagesViewHolder
        val readyMessages = readyMessageList
        // With an empty list getItemCount returns 0, so this guard only matters if the list is
        // swapped to null or empty while a bind is pending.
        if (readyMessages != null && readyMessages.isNotEmpty()) {
            val readyMessage = readyMessageList!![position]
            viewHolder.binding.tvReadyMessageTitle.text = readyMessage.titulo
            // The whole row root is the tap target.
            viewHolder.binding.rootView.setOnClickListener(ReadyMessagesClickListener(readyMessage, onClick))
        }
    }

    /**
     * A null list throws NullPointerException here rather than showing zero rows.
     */
    override fun getItemCount() =
        readyMessageList!!.size
}
