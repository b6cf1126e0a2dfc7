/*
 * Binds listFilters into rows built by ChannelsStoreFlowHolder, giving each row its descricao text
 * and the shared click listener. context and listenerClick are lateinit, and getItemCount and
 * onBindViewHolder assert listFilters is non-null, so all three are set by the activity or the
 * observer before rows are needed.
 */
package br.com.brabeza.cockpit.crm.view.storeflow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.ChannelsHolderAdapterListBinding
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList

class ChannelsStoreFlowAdapter() :
RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listFilters:  List<ChannelsList>? = null
    lateinit var context: Context
    interface ClickListener {
        fun onClick(channelsList: ChannelsList)
    }

    lateinit var listenerClick: ClickListener
    override fun getItemCount(): Int
    {
        return listFilters!!.size
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder below creates only this holder type.
        val holderV = holder as ChannelsStoreFlowHolder
        val data = listFilters!![position].descricao
        holderV.bind(data)

        listFilters!![position]?.let {
            holderV.bind(
                listenerClick,
                it
            )
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val itemView = ChannelsHolderAdapterListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelsStoreFlowHolder(
            itemView, context
        )
    }
}
