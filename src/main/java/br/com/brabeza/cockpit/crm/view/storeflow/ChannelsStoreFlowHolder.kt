package br.com.brabeza.cockpit.crm.view.storeflow

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.ChannelsHolderAdapterListBinding
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList

/**
 * Holds the inflated channel row binding and a context.
 */
class ChannelsStoreFlowHolder (val binding: ChannelsHolderAdapterListBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows the channel's description. */
    fun bind(description: String?) {
        binding.textChannel.text = description
    }

    /** A tap on the row hands the channel to the listener. */
    fun bind(listener: ChannelsStoreFlowAdapter.ClickListener, channel: ChannelsList) {
        binding.constraintClickListener.setOnClickListener(ChannelsClickListener(listener, channel))
    }
}
