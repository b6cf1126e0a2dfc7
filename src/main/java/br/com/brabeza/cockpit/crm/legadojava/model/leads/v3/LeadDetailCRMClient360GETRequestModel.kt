/*
 * Carries the negotiation id for the client 360 detail request. getParam serializes it with Gson,
 * for example id 7 gives {"idNegociacao":7}. It returns that as a JSONObject, or an empty one
 * after printing a JSONException.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class LeadDetailCRMClient360GETRequestModel(_idNegociacao: Int) : BaseRequestModel {

    @SerializedName("idNegociacao")
    var idNegociacao: Int = _idNegociacao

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
