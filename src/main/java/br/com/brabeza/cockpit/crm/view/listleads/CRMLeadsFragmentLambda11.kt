/*
 * Calls the lead with its first contact phone, email and name. toString turns a missing value into
 * the text "null" instead of failing.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

class CRMLeadsFragmentLambda11(private val fragment: CRMLeadsFragment) : Function1<Registros, Unit> {
    override fun invoke(p1: Registros) {
        fragment.onCallLead(
            lead = p1,
            phoneLead = p1.clienteLoja.telefonesContato?.firstOrNull()?.numeroTelefone.toString(),
            emailLead = p1.clienteLoja.email.toString(),
            nameLead = p1.clienteLoja.nome.toString(),
        )
    }
}
