/*
 * Confirms a lead limiter edit: the view model updates the vehicle, then the fragment sends an
 * analytics event.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class LimitedLeadEditConfirmAction(private val fragment: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateVehicle()
        fragment.sendEventFirebaseAndUxCam("desativarLimitador")
    }
}
