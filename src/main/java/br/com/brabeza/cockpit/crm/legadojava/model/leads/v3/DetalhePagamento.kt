/*
 * Holds a negotiation's payment details as Gson reads them, with one nullable property for each
 * capitalised JSON key. Every parameter has a default, so Kotlin also adds a no-argument
 * constructor and missing keys keep their defaults: false for Terceiro and null for the rest.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DetalhePagamento(

        @SerializedName("Terceiro")
        val terceiro: Boolean? = false,
        @SerializedName("ValorDesconto")
        val valorDesconto: Int? = null,
        @SerializedName("ClienteLoja")
        val clienteLoja: ClienteLoja? = null,
        @SerializedName("DescricaoVeiculoTroca")
        val descricaoVeiculoTroca: String? = null,
        @SerializedName("DataInclusao")
        val dataInclusao: String? = null,
        @SerializedName("ValorEntrada")
        val valorEntrada: Int? = null,
        @SerializedName("ValorFinanciamento")
        val valorFinanciamento: Float? = null,
        @SerializedName("ValorFinal")
        val valorFinal: Int? = null,
        @SerializedName("ValorAdicional")
        val valorAdicional: Int? = null,
        @SerializedName("ValorVeiculoTroca")
        val valorVeiculoTroca: Int?= null,
        @SerializedName("ValorAnunciado")
        val valorAnunciado:Int? = null,
        @SerializedName("VeiculoNaTroca")
        val veiculoNaTroca: Boolean? = null,
        @SerializedName("IdNegociacao")
        val idNegociacao: Int? = null
) : Serializable
