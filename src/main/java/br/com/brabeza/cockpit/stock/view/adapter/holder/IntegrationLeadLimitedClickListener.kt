/*
 * When clicked, passes the current checked state of the holder's swPublish switch, along with the
 * bound channel, to a callback.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel

class IntegrationLeadLimitedClickListener(
    private val function: (Boolean, ChannelsVehicleModel) -> Unit,
    private val holder: IntegrationListViewHolder,
    private val channel: ChannelsVehicleModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The switch is read at click time, so the value includes any toggle made since binding.
        function.invoke(
            holder.view.swPublish.isChecked,
            channel
        )
    }
}
