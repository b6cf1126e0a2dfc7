/*
 * Holds one payment record parsed from JSON by Gson, each property mapped to its capitalized JSON
 * key through SerializedName. Every property is nullable and defaults to null, so absent keys
 * leave it null. Amounts, the trade-in vehicle and third-party data are var and can be changed
 * after parsing, while ids, inclusion date, institution and payment type stay fixed.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every non-null nested value, such as
 * Instituicao, ClienteLoja, DadosDoTerceiro and TipoPagamento, is Serializable too.
 */
data class PaymentDetails(
        @SerializedName("Terceiro")
        var terceiro: Boolean? = null,
        @SerializedName("Instituicao")
        val instituicao: Instituicao? = null,
        @SerializedName("ValorDesconto")
        var valorDesconto: Double? = null,
        @SerializedName("ClienteLoja")
        var clienteLoja: ClienteLoja? = null,
        @SerializedName("DadosDoTerceiro")
        var dadosDoTerceiro: DadosDoTerceiro? = null,
        @SerializedName("DescricaoVeiculoTroca")
        var descricaoVeiculoTroca: String? = null,
        @SerializedName("DataInclusao")
        val dataInclusao: String? = null,
        @SerializedName("IdErro")
        val idErro: Int? = null,
        @SerializedName("ValorFinanciamento")
        var valorFinanciamento: Double? = null,
        @SerializedName("ValorAdicional")
        var valorAdicional: Double? = null,
        @SerializedName("ValorVeiculoTroca")
        var valorVeiculoTroca: Double? = null,
        @SerializedName("ValorAnunciado")
        var valorAnunciado: Double? = null,
        @SerializedName("VeiculoNaTroca")
        var veiculoNaTroca: Boolean? = null,
        @SerializedName("IdNegociacao")
        val idNegociacao: Int? = null,
        @SerializedName("TipoPagamento")
        val tipoPagamento: TipoPagamento? = null

) : Serializable
