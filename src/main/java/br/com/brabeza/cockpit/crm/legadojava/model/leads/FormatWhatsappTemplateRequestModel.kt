/*
 * Holds a negotiation and message type pair and, through getParam, turns it into an org.json
 * JSONObject by serializing with Gson and reparsing that text, falling back to an empty JSONObject
 * when parsing fails.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

data class FormatWhatsappTemplateRequestModel(
        @SerializedName("negotiationId")
        var negotiationId: Int? = null,

        @SerializedName("messageTypeId")
        var messageTypeId: Int? = null
) : BaseRequestModel {
    override fun getParam(): Any? {
        val jsonObj = Gson().toJson(this)
        return try {
            JSONObject(jsonObj)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
    }
}
