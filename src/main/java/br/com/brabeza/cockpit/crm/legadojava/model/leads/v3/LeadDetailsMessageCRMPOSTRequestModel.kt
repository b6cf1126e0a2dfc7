/*
 * Builds the body for posting a message on a negotiation. The message text, negotiation id and
 * hash_usuario are serialized by Gson under their SerializedName keys and returned from getParam
 * as a JSONObject.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class LeadDetailsMessageCRMPOSTRequestModel(_message: String?, hash_usuario: String, id_negociacao: Int) : BaseRequestModel {

    /**
     * Gson skips null fields by default, so a null message leaves the mensagem key out of the
     * body.
     */
    @SerializedName("mensagem")
    var message: String? = _message

    @SerializedName("idNegociacao")
    var idNegociacao: Int = id_negociacao

    @SerializedName("hash_usuario")
    var hash_usuario: String = hash_usuario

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
