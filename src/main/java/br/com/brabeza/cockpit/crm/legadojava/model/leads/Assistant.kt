/*
 * Gson-mapped pair of the assistant's conversation and its qualification, read from the JSON keys
 * Conversa and Qualificacao.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Assistant(
    @SerializedName("Conversa")
    val conversation: Conversation,
    @SerializedName("Qualificacao")
    val qualification: Qualification
): Serializable
