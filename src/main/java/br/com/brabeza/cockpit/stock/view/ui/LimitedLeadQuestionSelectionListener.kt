/*
 * Receives the lead-limit choice from the bottom sheet, stores it in the view model, and then
 * activates the limiter and sets the modality in one call.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.design.components.models.SelectionListModel

internal class LimitedLeadQuestionSelectionListener(
    private val fragment: ConsultVehicleDetailFragment,
    private val modalityName: String?,
    private val version: VersionModelRequest?
) : (SelectionListModel) -> Unit {
    override fun invoke(selectedItem: SelectionListModel) {
        // Only ItemLeadLimited items set the lead count from their id. Any other item skips this
        // step, but the activation below still runs.
        if (selectedItem is LimitedLeadResponse.ItemLeadLimited) {
            fragment.viewModel.setNumberLeadLimitedSelected(selectedItem.id.toInt())
        }

        // A null or empty modalityName falls back to the description of the selected channel's
        // modality.
        fragment.viewModel.activateLeadLimiterAndPutModality(
            nameVehicle = if (modalityName.isNullOrEmpty()) fragment.viewModel.channelSelected?.modality?.description.toString() else modalityName,
            version = version
        )
    }
}
