/*
 * Gson model of a campaign; the id stays 0 and the description stays empty when their keys are
 * absent.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Campanha : Serializable {
    @SerializedName("IdCampanha")
    var id_campanha = 0

    @SerializedName("DescricaoCampanha")
    var descricao_campanha: String = ""
}
