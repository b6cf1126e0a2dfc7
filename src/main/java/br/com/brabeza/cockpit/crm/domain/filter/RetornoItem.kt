/*
 * Wraps a JSON response: optional "Sucesso" and "Mensagens", plus the "Retorno" list of
 * FilterModel entries, Serializable as a whole.
 */
package br.com.brabeza.cockpit.crm.domain.filter

import br.com.brabeza.cockpit.core.legado.model.FilterModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RetornoItem(
    @SerializedName("Sucesso")
    val sucesso: Boolean? = null,

    @SerializedName("Mensagens")
    val mensagens: List<String>? = null,

    @SerializedName("Retorno")
    val retorno: ArrayList<FilterModel>
) : Serializable
