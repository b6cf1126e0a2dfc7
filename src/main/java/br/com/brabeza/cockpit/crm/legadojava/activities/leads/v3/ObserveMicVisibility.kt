/*
 * Checks the lead's WhatsApp communication window and reacts to each emitted Resource: an error
 * hides the action menu, and any other status may show the recording mic and then ends the details
 * loading.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observa a visibilidade do botão de enviar mídia
 */
suspend fun observeMicVisibility(
    activity: LeadDetailsCRMActivity, whatsAppPhone: TelefonesContato
) = withContext(Dispatchers.IO) {
    // Only this call runs on the IO dispatcher; the flow it returns is collected afterwards, in
    // the caller's coroutine context.
    checkCommunicationStatusBlock(
        whatsAppPhone,
        activity
    )
}.collect(MicVisibilityCollector(activity, whatsAppPhone))

internal class MicVisibilityCollector(
    private val activity: LeadDetailsCRMActivity, private val whatsAppPhone: TelefonesContato
) : FlowCollector<Resource<CommunicationWindowResponseModel>> {
    override suspend fun emit(it: Resource<CommunicationWindowResponseModel>) {
        when (it.status) {
            Status.ERROR -> {
                activity.hideOnErrorActionMenu()
            }

            else -> {
                // Null data, or any status other than "started", leaves the mic as it is; for
                // example a non-error Resource with status "closed" still ends the loading below.
                if (it.data?.status == "started")
                    activity.binding?.recordingView?.setMicVisibility(
                        arrayListOf(whatsAppPhone), isWhats = true, fromLeadList = true
                    )
                activity.onEndLoadingLeadDetails()
            }
        }
    }
}
