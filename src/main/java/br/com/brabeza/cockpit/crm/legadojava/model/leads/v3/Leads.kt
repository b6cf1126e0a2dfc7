/*
 * Holds one lead of a negotiation as Gson reads it, with each property bound to the JSON key in
 * its SerializedName. Missing keys keep the defaults: 0 for the ids and status, an empty nomeCanal
 * and agendamentos array, and null for the rest.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Leads : Serializable {

    @SerializedName("IdNegociacao")
    var idNegociacao: Int = 0
    @SerializedName("CanalLeadId")
    var canalLeadId: String? = null
    @SerializedName("IdCanal")
    var idCanal: Int = 0
    @SerializedName("IdStatus")
    var idStatus: Int = 0
    @SerializedName("Ligacao")
    var ligacao: Ligacao? = null
    @SerializedName("Mensagem")
    var mensagem: String? = null
    @SerializedName("ValorLead")
    var valorLead: String? = null
    @SerializedName("NomeCanal")
    var nomeCanal: String = ""
    @SerializedName("Agendamentos")
    var agendamentos: Array<Agendamentos> = arrayOf()

}
