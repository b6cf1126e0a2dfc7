/*
 * Turns each emitted communication-window resource into actions on the activity. A loading state
 * starts the spinner, and an error stops loading and shows the empty error state. A success acts
 * on the HTTP status code: 204 shows a non-cancelable vehicle-indication dialog whose action sets
 * WhatsApp as the send type, and 200 sets it at once and opens the indicate-vehicle screen only
 * for status "started".
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.webmotorsrevendedor.production.R

import kotlinx.coroutines.flow.FlowCollector

class IndicateVehicleCollector<T>(private val activity: SendMessageInfoBipActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be this Resource type; anything else fails the cast with a
        // ClassCastException.
        val resource = (value as Resource<CommunicationWindowResponseModel, Exception>)
        when (resource.status) {
            Status.SUCCESS -> {
                val response = resource.data
                // Null data or any other code changes nothing on screen.
                when (response?.statusCode) {
                    // 204 No Content
                    204 -> activity.showAlertDialog(
                        R.layout.vehicle_indication_dialog,
                        false
                    ) {
                        activity.setSendTypeWhatsApp()
                    }
                    // 200 OK
                    200 -> {
                        activity.setSendTypeWhatsApp()
                        if (response?.status == "started") {
                            activity.startIndicateVehicleActivity()
                        }
                    }
                }
            }
            Status.LOADING -> {
                activity.startLoadingSpinner()
            }
            Status.ERROR -> {
                activity.stopLoading()
                activity.showEmptyStateError()
            }
        }
    }
}
