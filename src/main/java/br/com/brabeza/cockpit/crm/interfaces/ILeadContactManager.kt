/*
 * Callbacks to call a lead using its contact data, or to schedule a lead by id.
 */
package br.com.brabeza.cockpit.crm.interfaces

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

interface ILeadContactManager {
    fun onCallLead(lead: Registros, phone: String, name: String, email: String)
    fun onScheduleLead(leadId: Int)
}
