/*
 * Gson-mapped state entry with an id, a nullable Sigla and a name.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

class ListStateModel {
    @SerializedName("Id")
    var id: Int = 0
    @SerializedName("Sigla")
    var sigla: String? = null
    @SerializedName("Nome")
    var nome: String = ""

    /**
     * Prints sigla first, ahead of id, and a missing sigla shows as the text null.
     */
    override fun toString(): String {
        return ("ListStateModel{" +
                "sigla = '" + sigla + '\''.toString() +
                ",id = '" + id + '\''.toString() +
                ",nome = '" + nome + '\''.toString() +
                "}")
    }
}
