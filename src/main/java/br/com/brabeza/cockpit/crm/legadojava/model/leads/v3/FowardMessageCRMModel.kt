/*
 * Carries a negotiation id and a user id as a request body, using the same Gson-to-JSONObject path
 * to produce snake_case keys, for example {"id_negociacao":7,"id_usuario":3}.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

class FowardMessageCRMModel(@SerializedName("id_negociacao")
                               var id_negociacao: Int,
                            @SerializedName("id_usuario")
                               var id_usuario: Int) : BaseRequestModel {
    /**
     * A JSONException is printed and gives an empty JSONObject, so the result is never null.
     */
    override fun getParam(): Any {
        val json = Gson().toJson(this)
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
    }
}
