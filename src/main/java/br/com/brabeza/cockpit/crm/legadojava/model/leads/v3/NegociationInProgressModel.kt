/*
 * Gson-mapped Serializable link between a store client id, a negotiation id and its
 * VeiculoInteresse.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NegociationInProgressModel : Serializable {
    @SerializedName("IdClienteLoja")
    var idClienteLoja: Int = 0
    @SerializedName("IdNegociacao")
    var idNegociacao: Int = 0
    /**
     * Starts as an empty VeiculoInteresse, so it has a value even when the key is missing.
     */
    @SerializedName("VeiculoInteresse")
    var veiculoInteresse: VeiculoInteresse = VeiculoInteresse()
}
