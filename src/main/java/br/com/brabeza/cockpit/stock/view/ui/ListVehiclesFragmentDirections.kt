/*
 * Builds the navigation action from the vehicle list to the vehicle detail.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.navigation.NavDirections

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel

/**
 * The private constructor leaves the companion function as the only way in.
 */
class ListVehiclesFragmentDirections private constructor() {
  companion object {
    /**
     * Only idVehicle is required; the transitions and channels default to null.
     */
    public fun actionListVehiclesFragmentToConsultVehicleDetailFragment(
      idVehicle: Long,
      transitions: ConsultVehicleDetailTransitionModel? = null,
      channelsModel: Array<ChannelsVehicleModel>? = null
    ): NavDirections =
        `ListVehiclesFragmentDirections$ActionListVehiclesFragmentToConsultVehicleDetailFragment`(
        idVehicle, transitions, channelsModel)
  }
}
