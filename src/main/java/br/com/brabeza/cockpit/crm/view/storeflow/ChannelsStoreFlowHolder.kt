package br.com.brabeza.cockpit.crm.view.storeflow

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.ChannelsHolderAdapterListBinding

/**
 * Holds the inflated channel row binding and a context; no binding logic lives here.
 */
class ChannelsStoreFlowHolder (val binding: ChannelsHolderAdapterListBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.rootView) {
}
