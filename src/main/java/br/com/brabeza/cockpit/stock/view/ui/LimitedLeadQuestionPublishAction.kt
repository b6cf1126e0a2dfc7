/*
 * Publishes the vehicle without turning on the lead limiter. The event is logged first, then
 * publishVehicle runs with the given modality name and version, either of which may be null.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest

internal class LimitedLeadQuestionPublishAction(
    private val fragment: ConsultVehicleDetailFragment,
    private val modalityName: String?,
    private val version: VersionModelRequest?
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            sendEventFirebaseAndUxCam("publicarENaoAtivar")
            publishVehicle(modalityName, version)
        }
    }
}
