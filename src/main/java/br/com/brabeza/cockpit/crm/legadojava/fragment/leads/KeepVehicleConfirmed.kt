/*
 * Action run on confirmation that clears the model's removeVehicle flag and then passes that same
 * model to the fragment's updateStatus.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel

class KeepVehicleConfirmed(private val statusSelectorModel: StatusSelectorModel,
                           private val fragment: LeadNegotiationCRMFragment): () -> Unit {

    override fun invoke() {
        // The flag is set on the model instance itself, so the caller's object changes too.
        statusSelectorModel.removeVehicle = false
        fragment.updateStatus(statusSelectorModel)
    }
}
