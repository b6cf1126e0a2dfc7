/*
 * Handles a version picked from a selection list: only a VersionModelDetailResponse item goes on,
 * and its id and description become a VersionModelRequest. The view model then decides between the
 * lead-limiter flow and publishing at once, and both paths receive the listing type id given at
 * construction.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelDetailResponse
import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest
import br.com.brabeza.design.components.models.SelectionListModel

internal class ChannelResultVersionSelectionListener(
    private val fragment: ConsultVehicleDetailFragment,
    private val listingTypeId: String?
) : (SelectionListModel) -> Unit {
    override fun invoke(version: SelectionListModel) {
        if (version is VersionModelDetailResponse) {
            val modality = listingTypeId
            fragment.apply {
                if (viewModel.verifyPublishVehicleWithLimiterLead()) {
                    // The limiter flow needs a non-null modality, so a null listingTypeId becomes
                    // an empty string here, while publishVehicle below gets it unchanged.
                    flowLeadLimiterAfterSelectionModality(
                        modality.orEmpty(), VersionModelRequest(version.id, version.description)
                    )
                } else {
                    publishVehicle(modality, VersionModelRequest(version.id, version.description))
                }
            }
        }
    }
}
