/*
 * Asks the lead provider for the communication window of a WhatsApp phone number and turns the
 * HTTP outcome into a single Resource. The FlowCollector extension does the request and emits
 * exactly one value. The activity extension and communicationStatusCollector wrap it in a cold
 * flow, so each collection repeats the request.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.LeadCommunicationWindowRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.tools.utils.Utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

suspend fun FlowCollector<Resource<CommunicationWindowResponseModel, Exception>>.checkCommunicationStatusFlow(
    whatsAppPhone: TelefonesContato,
    activity: LeadDetailsCRMActivity
) {
    val model = LeadCommunicationWindowRequestModel(
        whatsAppPhone.numeroTelefone
    )
    // The request model's param is cast to JSONObject and flattened into the map that the provider
    // call takes.
    val param = Utils.toMap(model.param as JSONObject)
    val result: Resource<CommunicationWindowResponseModel, Exception> = try {
        val communicationWindow = activity.leadsCRMProviderNonLegacy?.getCommunicationWindow(
            param
        )
        // A null provider leaves code null, which falls into the error branch below.
        val code = communicationWindow?.code()
        if (code == 200) {
            val response = CommunicationWindowResponseModel()
                .deserializeCommunicationWindow(
                    communicationWindow
                )
            Resource(
                Status.SUCCESS,
                response
            )
        } else if (code == 204) {
            // A 204 still counts as success, carrying an empty model rather than null.
            Resource(
                Status.SUCCESS,
                CommunicationWindowResponseModel()
            )
        } else {
            // sem provider, sem resposta ou código inesperado
            Resource(
                Status.ERROR,
                null
            )
        }
    } catch (e: Exception) {
        // Any exception from the call or from deserialization becomes an ERROR carrying it as
        // throwable, so collectors never see it thrown.
        Resource(
            Status.ERROR,
            throwable = e
        )
    }
    emit(result)
}

fun LeadDetailsCRMActivity.checkCommunicationStatusFlow(whatsAppPhone : TelefonesContato): Flow<Resource<CommunicationWindowResponseModel, Exception>> =
    communicationStatusCollector(whatsAppPhone,this)

/** The one-shot check above as a cold flow. */
fun communicationStatusCollector(
    whatsAppPhone: TelefonesContato,
    activity: LeadDetailsCRMActivity
): Flow<Resource<CommunicationWindowResponseModel, Exception>> = flow {
    checkCommunicationStatusFlow(whatsAppPhone, activity)
}
