/*
 * Callback that, when invoked, rolls channels back through the fragment's rollbackChannels.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class LimitedListRollbackChannels(
    private val receiver: ConsultVehicleDetailFragment
) : () -> Unit {

    override fun invoke() = receiver.rollbackChannels()
}
