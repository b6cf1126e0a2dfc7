/*
 * Builds the request that moves a negotiation from an origin kanban status to a new one. It
 * carries a reason id and a flag for checking transition rules. getParam serializes every field
 * with Gson under its SerializedName key and returns the JSONObject, or an empty one on a
 * JSONException.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class LeadStatusKanbanModel(
        idNegociacao: Int,
        idStatusOrigem: Int,
        idNovoStatus: Int,
        verificarRegraTransicao: Boolean,
        idMotivo: Int,
        solicitarBaixaEstoque: Boolean = false,
        idVeiculo: Int = 0) : BaseRequestModel {

    /**
     * The constructor never sets this. While it stays null, Gson leaves HashUsuario out of the
     * body, since it skips nulls by default.
     */
    @SerializedName("HashUsuario")
    var hashUsuario: String? = null

    @SerializedName("IdNegociacao")
    var idNegociacao: Int = idNegociacao

    @SerializedName("IdStatusOrigem")
    var idStatusOrigem: Int = idStatusOrigem

    @SerializedName("IdNovoStatus")
    var idNovoStatus: Int = idNovoStatus

    @SerializedName("VerificarRegraTransicao")
    var isVerificarRegraTransicao: Boolean = verificarRegraTransicao

    @SerializedName("IdMotivo")
    var idMotivo: Int = idMotivo

    /**
     * This defaults to false and idVeiculo defaults to 0. Both are primitives, so their keys are
     * still sent when a caller omits them.
     */
    @SerializedName("solicitarBaixaEstoque")
    var solicitarBaixaEstoque = solicitarBaixaEstoque

    @SerializedName("idVeiculo")
    var idVeiculo: Int = idVeiculo

    override fun getParam(): Any {
        val gson = Gson()
        try {
            val json = gson.toJson(this)
            return JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return JSONObject()
    }
}
