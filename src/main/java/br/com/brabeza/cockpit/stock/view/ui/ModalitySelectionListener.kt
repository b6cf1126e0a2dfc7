/*
 * Reacts to a modality pick. If the list's first modality has a channel version, it requests the
 * versions and observes their result and errors on the view lifecycle. The picked listing type is
 * carried to the result observer. Otherwise it publishes at once, through the lead-limiter flow
 * when the view model calls for it.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.datastock.models.ChannelsModel

internal class ModalitySelectionListener(
    private val modalities: List<ChannelsModel.Channel.Modality>,
    private val fragment: ConsultVehicleDetailFragment
) : (ChannelsModel.Channel.Modality) -> Unit {

    override fun invoke(modality: ChannelsModel.Channel.Modality) {
        // Only the first modality's flag is checked, so that one value decides the branch for
        // every pick from this list.
        if (modalities.first().hasChannelVersion) {
            val listingTypeId = modality.listingTypeId

            fragment.viewModel.getVersionsChannel()

            with(fragment) {
                // Observers from an earlier selection are removed before the new one is added.
                viewModel.versionsChannelResult.removeObservers(viewLifecycleOwner)
                viewModel.versionsChannelResult.observeWithRedirect(
                    viewLifecycleOwner,
                    ShowChannelResultObserver(fragment, listingTypeId)
                )
            }

            // This is the same remove-then-add step as above, so repeated picks leave a single
            // error observer attached.
            fragment.viewModel.errorChannelResult.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.errorChannelResult.observe(
                fragment.viewLifecycleOwner,
                ConsultVehicleDetailFragmentStockErrorObserver(fragment)
            )

        } else {
            if (fragment.viewModel.verifyPublishVehicleWithLimiterLead())
                fragment.flowLeadLimiterAfterSelectionModality(
                    listingTypeId = modality.listingTypeId,
                    versionModelRequest = null
                )
            else
                fragment.publishVehicle(
                    listingTypeId = modality.listingTypeId,
                    versionModelRequest = null
                )
        }
    }
}
