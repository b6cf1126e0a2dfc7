/*
 * Gson maps the JSON keys "Total" and "Caixa" onto a count and a mutable inbox list.
 */
package br.com.brabeza.cockpit.core.ui.models

import br.com.brabeza.cockpit.core.legado.model.InboxModel
import com.google.gson.annotations.SerializedName

data class InboxesModel(
    @SerializedName(value = "Total")
    var total: Int? = 0,

    @SerializedName(value = "Caixa")
    var inboxes: MutableList<InboxModel> = mutableListOf()
){
    /**
     * Constant list of two inbox names, identical in every instance.
     */
    val noUsingInbox: List<String> = listOf("Prospecção", "Recusados")
}
