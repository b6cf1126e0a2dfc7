/*
 * Holds one financing simulation as Gson reads it from, or writes it to, JSON whose keys are the
 * Portuguese names in each SerializedName annotation, such as "ValorParcela" or
 * "QuantidadeParcelas". It nests the client types Cliente and ClienteLoja.
 */
package br.com.brabeza.cockpit.crm.domain.simulatefinancing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor, and any
 * key missing from the JSON stays null. Only quantidadeParcelas and valorEntrada are var, so those
 * two can be changed after parsing. Java serialization of an instance works only if any non-null
 * Cliente or ClienteLoja is itself Serializable.
 */
data class FinancingSimulate (

	@SerializedName("IdToken") val idToken : Int? = null,
	@SerializedName("IdTabela") val idTabela : Int? = null,
	@SerializedName("ValorEntradaRecomendada") val valorEntradaRecomendada : Double? = null,
	@SerializedName("ValorVeiculo") val valorVeiculo : Double? = null,
	@SerializedName("ValorParcela") val valorParcela : Double? = null,
	@SerializedName("ClienteLoja") val clienteLoja : ClienteLoja? = null,
	@SerializedName("ValorDesconto") val valorDesconto : Double? = null,
	@SerializedName("ValorTotal") val valorTotal : Int? = null,
	@SerializedName("QuantidadeParcelas") var quantidadeParcelas : Int? = null,
	@SerializedName("Token") val token : String? = null,
	@SerializedName("ValorEntradaDetalhePagamento") val valorEntradaDetalhePagamento : Double? = null,
	@SerializedName("ValorEntrada") var valorEntrada : Double? = null,
	@SerializedName("IdFrota") val idFrota : Int? = null,
	@SerializedName("ValorEntradaMaxima") val valorEntradaMaxima : Double? = null,
	@SerializedName("ValorFinanciado") val valorFinanciado : Double? = null,
	@SerializedName("ValorAdicional") val valorAdicional : Double? = null,
	@SerializedName("ValorEntradaMinima") val valorEntradaMinima : Double? = null,
	@SerializedName("ValorVeiculoTroca") val valorVeiculoTroca : Double? = null,
	@SerializedName("OpcoesParcela") val opcoesParcela : List<Int>? = null,
	@SerializedName("IdFormaPagamento") val idFormaPagamento : Int? = null,
	@SerializedName("DataPrimeiraParcela") val dataPrimeiraParcela : String? = null,
	@SerializedName("ValorEntradaTotal") val valorEntradaTotal : Double? = null,
	@SerializedName("Cliente") val cliente : Cliente? = null,
	@SerializedName("TipoVeiculo") val tipoVeiculo : Int? = null
) : Serializable {
}
