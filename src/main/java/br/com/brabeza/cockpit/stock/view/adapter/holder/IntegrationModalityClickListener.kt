/*
 * When clicked, hands the holder's swPublish checked state and the bound channel to a callback.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel

class IntegrationModalityClickListener(
    private val function: (Boolean, ChannelsVehicleModel) -> Unit,
    private val holder: IntegrationListViewHolder,
    private val channel: ChannelsVehicleModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The switch state is read at the moment of the click, not when the listener is created.
        function.invoke(
            holder.view.swPublish.isChecked,
            channel
        )
    }
}
