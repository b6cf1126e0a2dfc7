/*
 * Gson fills this like ErrorModel, except the readable message list comes from the "Errors" key.
 */
package br.com.brabeza.cockpit.crm.domain.error

import com.google.gson.annotations.SerializedName

class ErrorVideoCallModel {

    @SerializedName("Sucesso")
    private var success: Boolean = false

    @SerializedName("Errors")
    var messages: List<String> = emptyList()
        private set
}
