/*
 * Action run on confirmation that sets the model's removeVehicle flag to true and then passes the
 * same model to the fragment's updateStatus.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel

class RemoveVehicleConfirmed(private val statusSelectorModel: StatusSelectorModel,
                             private val fragment: LeadNegotiationCRMFragment) : () -> Unit {

    override fun invoke() {
        statusSelectorModel.removeVehicle = true
        fragment.updateStatus(statusSelectorModel)
    }
}
