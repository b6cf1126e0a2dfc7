/*
 * Wraps a row's binding, using its rootView as the item view, so the adapter can set the title and
 * click listener.
 */
package br.com.brabeza.cockpit.crm.view.readyMessages.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.CellReadyMessageBinding

class ReadyMessagesViewHolder(val binding: CellReadyMessageBinding) :
    RecyclerView.ViewHolder(binding.rootView)
