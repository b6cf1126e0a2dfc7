/*
 * Maps a WhatsApp interaction record onto JSON keys with Portuguese names through SerializedName,
 * so Kotlin property names differ from the wire keys; booleans default to false, title and message
 * to empty strings, and ids and origin to null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

data class WhatsAppPrivateModel(
        @SerializedName("idNegociacao") var idNegotiation: Int? = null,
        @SerializedName("idInteracao") var idInteraction: Int? = null,
        @SerializedName("idCanal") var idCanal: Int? = null,
        @SerializedName("interacaoDeVendedor") var sellerInteraction: Boolean? = false,
        @SerializedName("comentario") var comment: Boolean? = false,
        @SerializedName("visivel") var visible: Boolean? = false,
        @SerializedName("titulo") var title: String? = "",
        @SerializedName("mensagem") var message: String? = "",
        @SerializedName("origem") var origin: String? = null
)
