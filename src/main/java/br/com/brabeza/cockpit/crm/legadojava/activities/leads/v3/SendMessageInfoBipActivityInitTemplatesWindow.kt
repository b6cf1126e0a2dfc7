/*
 * Fetches the WhatsApp templates as a cold flow that, unlike the status check, emits no LOADING
 * first: success yields one SUCCESS with the deserialized list, a 401 redirects to login without
 * emitting, and anything else, including a null provider or a thrown exception, yields one ERROR.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel

import kotlinx.coroutines.flow.flow

class SendMessageInfoBipActivityInitTemplatesWindow(private val activity: SendMessageInfoBipActivity) {

    operator fun invoke() = flow<Resource<List<WhatsappTemplateModel>, Exception>> {
        try {
            val response = activity.crmProvider?.getWhatsAppTemplates()
            if (response?.isSuccessful == true) {
                val listTemplates =
                    WhatsappTemplateModel().deserializeWhatsappTemplates(response)

                emit(Resource(Status.SUCCESS, listTemplates, null, null))

            } else if (response?.code() == 401) {
                activity.redirectToLogin()
            } else {
                emit(Resource(Status.ERROR, null, null, null))
            }
        } catch (e: Exception) {
            emit(Resource(Status.ERROR, null, e, null))
        }
    }
}
