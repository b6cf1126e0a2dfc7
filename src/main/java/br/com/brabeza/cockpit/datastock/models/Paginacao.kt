/*
 * Carries the current page and totals, which Gson maps from the capitalized keys named in
 * SerializedName.
 */
package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Paginacao(
    @SerializedName("PaginaAtual") val paginaAtual: Long,
    @SerializedName("TotalItens") val totalItens: Long,
    @SerializedName("TotalPaginas") val totalPaginas: Long
) : Serializable
