/*
 * Conversation state read by Gson: a numeric Status that is always declared, plus a Descricao text
 * and Resumo lines that may be null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Conversation(
    @SerializedName("Status")
    val status: Int,
    @SerializedName("Descricao")
    val description: String?,
    @SerializedName("Resumo")
    val summary: List<String>?
): Serializable
