/*
 * Upstream half of the same map step: a Flow that, when collected, collects the templates flow
 * through the map collector, so each templates Resource reaches the caller as an InfoBipViewState.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps every templates result of [upstream] to an [InfoBipViewState]
 * combined with the communication status result.
 */
class SendMessageInfoBipActivityLoadDataInfoBipMapFlow(
    val upstream: Flow<Resource<List<WhatsappTemplateModel>, Exception>>,
    val checkCommunicationStatusResult: Resource<CommunicationWindowResponseModel, Exception>
) : Flow<InfoBipViewState> {

    /**
     * Nothing runs until collect is called, and each collection collects upstream again with a
     * fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<InfoBipViewState>) {
        upstream.collect(
            SendMessageInfoBipActivityLoadDataInfoBipMapCollector(collector, checkCommunicationStatusResult)
        )
    }
}
