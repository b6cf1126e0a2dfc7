/*
 * Builds the body that accepts or rejects a lead for a negotiation. getParam turns the object into
 * JSON with Gson under the SerializedName keys and returns it as a JSONObject.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class LeadAprovalReprovalPOSTRequestModel(_idNegociacao: Int, isLeadAccepted: Boolean) : BaseRequestModel {

    /*
    id_negociacao como um `int`
     */
    @SerializedName("id_negociacao")
    var id_negociacao: Int = _idNegociacao

    @SerializedName("lead_aceito")
    var isLead_aceito: Boolean = false

    init {
        this.isLead_aceito = isLeadAccepted
    }

    override fun getParam(): Any {
        val gson = Gson()
        // If the JSON cannot be parsed, the error is printed and an empty JSONObject is returned.
        try {
            val json = gson.toJson(this)
            return JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return JSONObject()
    }
}
