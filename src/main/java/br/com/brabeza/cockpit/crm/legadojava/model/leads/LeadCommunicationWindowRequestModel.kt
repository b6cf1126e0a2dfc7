/*
 * Wraps a destination number as a request body; getParam serializes it with Gson and reparses the
 * JSON text into an org.json JSONObject.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

class LeadCommunicationWindowRequestModel(
        @SerializedName("destinationNumber")
        var destinationNumber: String? = null
) : BaseRequestModel {

    override fun getParam(): Any? {
        // Gson omits null fields by default, so a null destinationNumber yields the text {} and an
        // empty object.
        val jsonObj = Gson().toJson(this)
        return try {
            JSONObject(jsonObj)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
    }

}
