/*
 * Top-level wrapper whose single JSON key, Assistente, holds the whole Assistant payload.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssistantResponse(
    @SerializedName("Assistente")
    val assistant: Assistant
): Serializable
