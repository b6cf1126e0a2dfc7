/*
 * Gson fills this from a JSON body; only the "Mensagens" list is readable from outside.
 */
package br.com.brabeza.cockpit.crm.domain.error

import com.google.gson.annotations.SerializedName

class ErrorModel {

    @SerializedName("Sucesso")
    private var success: Boolean = false

    @SerializedName("Mensagens")
    var messages: List<String> = emptyList()
        private set
}
