package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.crm.legadojava.model.leads.CommunicationWindowResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato

import kotlinx.coroutines.flow.Flow

/**
 * Returns the collector's flow for this one phone; each Resource carries either the communication
 * window or the Exception that ended the check.
 */
fun LeadDetailsCRMActivity.checkCommunicationStatusFlow(whatsAppPhone : TelefonesContato): Flow<Resource<CommunicationWindowResponseModel, Exception>> =
    communicationStatusCollector(whatsAppPhone,this)
