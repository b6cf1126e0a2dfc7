/*
 * Holds one financing simulation record mapped by Gson from Portuguese keys, tying the client's
 * identity and negotiation id to the installment terms and a nested VeiculoInteresse; every field
 * is nullable, so a key missing from the JSON leaves it null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.VeiculoInteresse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FinancingModel : Serializable {
    @SerializedName("CPF")
    var cpf: String? = null

    @SerializedName("DataSimulacao")
    var simulationDate: String? = null

    @SerializedName("NomeCliente")
    var clientName: String? = null

    @SerializedName("TotalParcelas")
    var totalInstallments: Int? = null

    @SerializedName("Origem")
    var source: String? = null

    @SerializedName("Email")
    var email: String? = null

    @SerializedName("IdNegociacao")
    var negotiationId: Int? = null

    /**
     * ValorParcela is read as a number while ValorFinanciado is kept as a String, so the two
     * amounts cannot be compared without parsing the latter.
     */
    @SerializedName("ValorParcela")
    var installmentValue: Double? = null

    @SerializedName("ValorFinanciado")
    var financedValue: String? = null

    @SerializedName("Token")
    var token: String? = null

    @SerializedName("Veiculo")
    var vehicle: VeiculoInteresse? = null
}
