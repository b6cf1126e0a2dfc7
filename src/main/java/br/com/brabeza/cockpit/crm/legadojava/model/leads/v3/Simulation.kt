/*
 * Records one financing simulation for a stock vehicle on a lead. It holds the date text, the
 * installment value and count, the financed amount and the down payment, all as non-null fields.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Simulation (
    @SerializedName("IdLead") var idLead: Long,
    @SerializedName("IdVeiculoEstoque") var vehicleStockId: Long,
    @SerializedName("DataSimulacao") var simulationDate: String,
    @SerializedName("ValorParcela") var installmentValue: Double,
    @SerializedName("TotalParcelas") var totalInstallments: Long,
    @SerializedName("ValorFinanciado") var financedAmount: Double,
    @SerializedName("ValorEntrada") var downPaymentAmount: Double
) : Serializable
