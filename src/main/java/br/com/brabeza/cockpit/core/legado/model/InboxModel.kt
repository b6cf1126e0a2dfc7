package br.com.brabeza.cockpit.core.legado.model

import com.google.gson.annotations.SerializedName

class InboxModel {

    @SerializedName("Nome")
    var name: String? = null

    @SerializedName("Total")
    var total = 0

    @SerializedName("Codigo")
    var code = 0

    @SerializedName("Alerta")
    var alerta = 0

    /** Whether the inbox title shows its total, as in "Leads (3)". */
    var showTotalNumber = false

    constructor()

    /** The same inbox under the argument names that other callers use. */
    constructor(columnId: Int, title: String?, unreadCount: Int) : this(code = columnId, name = title, total = unreadCount)

    constructor(code: Int, name: String?, total: Int, showTotalNumber: Boolean = false) {
        this.code = code
        this.name = name
        this.total = total
        this.showTotalNumber = showTotalNumber
    }

    /**
     * An overload, not an override of Any.equals, so collections and == still use identity.
     */
    /** A separate model with the same values (the CRM leads list keeps its selected inbox apart). */
    fun copy() = InboxModel(code, name, total, showTotalNumber).also { it.alerta = alerta }

    fun equals(newModel: InboxModel): Boolean {

        val codeEqual = code == newModel.code
        val alertaEqual = alerta == newModel.alerta
        val totalEqual = total == newModel.total
        // Two models with null names are never equal, even if every other field matches.
        val nameEqual = name != null && name == newModel.name

        return codeEqual && alertaEqual && totalEqual && nameEqual
    }
}
