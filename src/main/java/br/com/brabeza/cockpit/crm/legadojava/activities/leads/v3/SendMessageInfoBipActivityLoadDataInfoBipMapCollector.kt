/*
 * Downstream half of a map step: installed as the collector of the templates flow, it wraps each
 * templates Resource with one fixed communication status Resource into an InfoBipViewState.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs each received templates result with the communication status result
 * and forwards the resulting [InfoBipViewState] downstream.
 */
class SendMessageInfoBipActivityLoadDataInfoBipMapCollector(
    val collector: FlowCollector<InfoBipViewState>,
    val checkCommunicationStatusResult: Resource<CommunicationWindowResponseModel, Exception>
) : FlowCollector<Resource<List<WhatsappTemplateModel>, Exception>> {

    override suspend fun emit(value: Resource<List<WhatsappTemplateModel>, Exception>) {
        // The status result is captured once at construction, so every templates value is paired
        // with that same status.
        collector.emit(InfoBipViewState(checkCommunicationStatusResult, value))
    }
}
