/*
 * Carries one payment type, read from JSON through the Gson key names and serializable as a unit.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields default to null, so either may be absent.
 */
data class TipoPagamento(
    @SerializedName("Descricao")
    val descricao: String? = null,
    @SerializedName("IdTipoPagamento")
    var idTipoPagamento: Int? = null
): Serializable
