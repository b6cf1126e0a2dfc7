/*
 * Gson target for a formatted template: negotiation id, name, message and an optional placeholder
 * list; every field but placeHolders defaults to zero or an empty string.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FormatWhatsappTemplateResponseModel(
        @SerializedName("negotiationId")
        var negotiationId: Int = 0,

        @SerializedName("name")
        var name: String = "",

        @SerializedName("message")
        var message: String = "",

        @SerializedName("placeHolders")
        var placeHolders: List<String>? = null
) : Serializable
