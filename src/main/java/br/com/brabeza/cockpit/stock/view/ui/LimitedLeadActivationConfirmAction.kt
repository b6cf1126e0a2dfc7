/*
 * Confirms turning on the lead limiter. A published vehicle is updated and the event is logged. An
 * unpublished one fetches its modality and sets the activation flag instead.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal class LimitedLeadActivationConfirmAction(private val fragment: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            if (isPublished) {
                updateVehicle()
                fragment.sendEventFirebaseAndUxCam("ativarLimitador")
            } else {
                getModality()
                isLimiterActivationFlow = true
            }
        }
    }
}
