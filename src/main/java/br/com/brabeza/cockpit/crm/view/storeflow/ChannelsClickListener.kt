/*
 * Binds one channel to the adapter's click listener so that a tap on its row reports that channel.
 */
package br.com.brabeza.cockpit.crm.view.storeflow

import android.view.View

import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList

// Forwards a click on a channel item to the adapter's listener.
class ChannelsClickListener : View.OnClickListener {

    private var listener: ChannelsStoreFlowAdapter.ClickListener? = null
    private var list: ChannelsList? = null

    constructor(listener: ChannelsStoreFlowAdapter.ClickListener, list: ChannelsList) {
        this.listener = listener
        this.list = list
    }

    override fun onClick(v: View?) {
        // A null channel or listener makes the tap do nothing.
        list?.let { listener?.onClick(it) }
    }

}
