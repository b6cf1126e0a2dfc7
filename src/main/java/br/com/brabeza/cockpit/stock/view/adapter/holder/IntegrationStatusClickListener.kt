/*
 * Click listener that passes a status and a channel, both fixed at construction, to a callback.
 * Each view therefore reports its own preset pair.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.data.StatusChannels

class IntegrationStatusClickListener(
    private val function: (StatusChannels, ChannelsVehicleModel) -> Unit,
    private val status: StatusChannels,
    private val channel: ChannelsVehicleModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is not used, so the same pair is sent on every click.
        function.invoke(status, channel)
    }
}
