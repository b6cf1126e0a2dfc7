/*
 * Holds the InfoBip screen's two results: the communication-window check, which starts as LOADING
 * with no data or error, and the WhatsApp template list, which starts as null.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel

data class InfoBipViewState(
    val checkCommunicationStatusResult: Resource<CommunicationWindowResponseModel, Exception> = Resource(Status.LOADING, null, null, null),
    val initTemplatesWindowResult: Resource<List<WhatsappTemplateModel>, Exception>? = null,
)
