/*
 * Callback that delegates to the fragment's rollbackChannels each time it runs.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class ModalityRollbackChannels(
    private val receiver: ConsultVehicleDetailFragment
) : () -> Unit {
    override fun invoke() = receiver.rollbackChannels()
}
