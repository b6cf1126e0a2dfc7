/*
 * Forwards a click to a callback with the modality captured for that row, dropping the click when
 * its remainingListings is zero or below.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import br.com.brabeza.cockpit.datastock.models.ChannelsModel

/**
 * The modality is fixed at construction, so a row rebound to another modality needs a new
 * listener.
 */
class ModalityClickListener(
    private val channelsVehicleModel: ChannelsModel.Channel.Modality,
    private val onClickListener: (ChannelsModel.Channel.Modality) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only modalities with listings left can be selected
        if (channelsVehicleModel.remainingListings > 0) {
            onClickListener.invoke(channelsVehicleModel)
        }
    }

}
