/*
 * Confirms turning off the lead limiter: the selected lead count is reset to zero before the
 * vehicle update, so the update carries the cleared limit.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class LimitedLeadDisablingConfirmAction(private val fragment: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            setNumberLeadLimitedSelected(0)
            updateVehicle()
            fragment.sendEventFirebaseAndUxCam("desativarLimitador")
        }
    }
}
