/*
 * When invoked, asks the fragment to undo channel changes by calling its rollbackChannels.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class RollbackChannelsAction(private val receiver: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.rollbackChannels()
    }
}
