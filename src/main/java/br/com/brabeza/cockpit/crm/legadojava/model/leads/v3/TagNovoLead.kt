/*
 * Gson maps the JSON keys Tipo and Mensagem onto type and message, and either may be null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TagNovoLead(
    @SerializedName("Tipo")
    val type: Int? = null,

    @SerializedName("Mensagem")
    val message: String? = null,

) : Serializable
