/*
 * Wraps the negotiation id for the lead detail request. getParam turns it with Gson into JSON
 * whose only key is idNegociacao and returns it as a JSONObject. After printing any JSONException
 * it falls back to an empty one.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class LeadDetailCRMGETRequestModel (_id_negociacao: Int) : BaseRequestModel {

    @SerializedName("idNegociacao")
    var idNegociacao: Int = _id_negociacao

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
