/*
 * Gson fills this conversation status from the JSON keys Tipo, Mensagem and ToolTip, and keys that
 * are absent stay null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StatusConversa(

    @SerializedName("Tipo")
    val tipo: Int? = null,

    @SerializedName("Mensagem")
    val mensagem: String? = null,

    @SerializedName("ToolTip")
    val toolTip: String? = null,

) : Serializable
