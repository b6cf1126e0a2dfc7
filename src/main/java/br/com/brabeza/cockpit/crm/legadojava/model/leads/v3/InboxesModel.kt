/*
 * Holds Gson-parsed inboxes: the Caixa list and a separate Total number, which comes from the JSON
 * and not from the list's size.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.core.legado.model.InboxModel

import com.google.gson.annotations.SerializedName

class InboxesModel {
    @SerializedName("Total")
    var total: Int = 0

    @SerializedName("Caixa")
    var inboxes: MutableList<InboxModel> = mutableListOf()
}
