/*
 * Forwards a compound button's checked change to a callback, together with the channel given at
 * construction.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.widget.CompoundButton

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel

class IntegrationPublishCheckListener(
    private val function: (Boolean, ChannelsVehicleModel) -> Unit,
    private val channel: ChannelsVehicleModel
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The button argument is ignored. Only the new state and the stored channel reach the
        // callback.
        function.invoke(isChecked, channel)
    }
}
