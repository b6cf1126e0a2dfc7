/*
 * Asks the CRM provider for the communication window of one destination number and reports the
 * result as a cold flow of Resource values. Collecting it emits LOADING, then at most one SUCCESS
 * or ERROR chosen by response code; a 401 sends the activity to login and emits nothing more. A
 * top-level helper builds and invokes the query in one call, and fold routes a received Resource
 * to its handlers.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.LeadCommunicationWindowRequestModel
import br.com.brabeza.cockpit.crm.tools.utils.Utils

import kotlinx.coroutines.flow.flow

import org.json.JSONObject

class SendMessageInfoBipActivityCheckCommunicationStatus(private val destinationNumber: String, private val activity: SendMessageInfoBipActivity) {

    operator fun invoke() = flow<Resource<CommunicationWindowResponseModel, Exception>> {
        // Built before the try, so a failure while forming the request map reaches the collector
        // as an exception, not as an ERROR.
        val obj = Utils.toMap(
            LeadCommunicationWindowRequestModel(
                destinationNumber
            ).getParam() as JSONObject
        )

        try {
            emit(Resource(Status.LOADING, null, null, null))
            val response = activity.crmProvider?.getCommunicationWindow(obj)
            // A null provider or response gives a null code, which falls to else and emits ERROR
            // with no exception.
            when (response?.code()) {
                401 -> {
                    activity.redirectToLogin()
                }
                204 -> {
                    // A 204 has no body to deserialize, so statusCode is the only field set.
                    val communicationWindowResponseModel = CommunicationWindowResponseModel()
                    communicationWindowResponseModel.statusCode = 204
                    emit(Resource(Status.SUCCESS, communicationWindowResponseModel, null, null))
                }
                200 -> {
                    val communicationWindowResponseModel = CommunicationWindowResponseModel()
                        .deserializeCommunicationWindow(response)
                    emit(Resource(Status.SUCCESS, communicationWindowResponseModel, null, null))
                }
                else -> {
                    emit(Resource(Status.ERROR, null, null, null))
                }
            }
        } catch (e: Exception) {
            emit(Resource(Status.ERROR, null, e, null))
        }
    }
}

fun checkCommunicationStatus(destinationNumber: String, activity: SendMessageInfoBipActivity) =
    SendMessageInfoBipActivityCheckCommunicationStatus(destinationNumber, activity)()

/** Runs onError for an ERROR and onSuccess for a SUCCESS; a LOADING runs neither. */
inline fun <T, E> Resource<T, E>.fold(onError: (E?) -> Unit, onSuccess: (T?) -> Unit) {
    when (status) {
        Status.ERROR -> onError(error)
        Status.SUCCESS -> onSuccess(data)
        else -> Unit
    }
}
