/*
 * Holds one financing simulation as Gson maps it from capitalized JSON keys, with no logic of its
 * own. Amounts are Double, the vehicle percentage is Float, ids are Int, and the dates stay as
 * unparsed strings.
 */
package br.com.brabeza.cockpit.crm.domain.simulatefinancing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The field: target puts each SerializedName on the backing field, which Gson reads by reflection.
 * Every property is nullable with a null default, so keys missing from the JSON stay null.
 */
data class SimulacaoFinanciamento(

	@field:SerializedName("TotalParcelas")
	val totalParcelas: Double? = null,

	@field:SerializedName("Email")
	val email: String? = null,

	@field:SerializedName("ValorParcela")
	val valorParcela: Double? = null,

	@field:SerializedName("ValorPercentualDoVeiculo")
	val valorPercentualDoVeiculo: Float? = null,

	@field:SerializedName("Token")
	val token: String? = null,

	@field:SerializedName("DataInclusao")
	val dataInclusao: String? = null,

	@field:SerializedName("DataAlteracao")
	val dataAlteracao: String? = null,

	@field:SerializedName("ValorEntrada")
	val valorEntrada: Double? = null,

	@field:SerializedName("IdAnuncio")
	val idAnuncio: Int? = null,

	@field:SerializedName("Origem")
	val origem: Int? = null,

	@field:SerializedName("ValorFinanciado")
	val valorFinanciado: Double? = null,

	@field:SerializedName("ValorEntradaMinima")
	val valorEntradaMinima: Double? = null,

	@field:SerializedName("CPF")
	val cPF: String? = null,

	@field:SerializedName("DataSimulacao")
	val dataSimulacao: String? = null,

	@field:SerializedName("IdNegociacao")
	val idNegociacao: Int? = null
): Serializable
