/*
 * Gson-mapped, Serializable institution record pairing a nullable description with a nullable
 * integer id, both mutable.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Instituicao(
    @SerializedName("Descricao")
    var descricao: String? = null,
    @SerializedName("IdInstituicao")
    var idInstituicao: Int? = null
) : Serializable
