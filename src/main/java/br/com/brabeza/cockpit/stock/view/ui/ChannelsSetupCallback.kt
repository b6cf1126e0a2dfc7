/*
 * Reapplies the view model's current channels result to the fragment's integrations, and does
 * nothing while that result is null.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class ChannelsSetupCallback(private val fragment: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.channelsResult.value?.let { channelsResult ->
            fragment.setupIntegrations(channelsResult)
        }
    }
}
