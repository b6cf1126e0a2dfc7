/*
 * Uses the same JSON keys as Instituicao, but its read-only properties cannot be reassigned from
 * Kotlin after construction.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InstitutionsModel(
    @SerializedName("Descricao")
    val descricao: String? = null,
    @SerializedName("IdInstituicao")
    val idInstituicao: Int? = null
) : Serializable
