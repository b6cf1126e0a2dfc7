/*
 * Gson-mapped financing simulation holding origem, an optional token, the installment count, the
 * financed amount and the per-installment value.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SimulacaoFinanciamento : Serializable
{
	@SerializedName("Origem")
	var origem: Int = 0

	@SerializedName("Token")
	var token: String? = null

	@SerializedName("TotalParcelas")
	var totalParcelas: Int = 0

	// Stored as a Double, so decimal amounts such as 0.1 are only approximated.
	@SerializedName("ValorFinanciado")
	var valorFinanciado: Double = 0.0

	@SerializedName("ValorParcela")
	var valorParcela: Double = 0.0
}
