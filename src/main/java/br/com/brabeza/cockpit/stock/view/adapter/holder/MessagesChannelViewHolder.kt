/*
 * Wraps a CellErrorChannelMessageBinding as a RecyclerView holder, with the binding public so
 * adapters can fill its views.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.stock.databinding.CellErrorChannelMessageBinding

class MessagesChannelViewHolder(val view: CellErrorChannelMessageBinding) : RecyclerView.ViewHolder(view.root)
