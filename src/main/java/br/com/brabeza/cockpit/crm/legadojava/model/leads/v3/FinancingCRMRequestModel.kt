/*
 * Builds the body of a paged CRM request by serialising itself with Gson and parsing the text back
 * into a JSONObject.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

class FinancingCRMRequestModel(@SerializedName("totalPorPagina")
                               var totalPorPagina: Int,
                               var pagina: Int) : BaseRequestModel {
    /**
     * For totalPorPagina=20 and pagina=1 this yields {"totalPorPagina":20,"pagina":1}; on a
     * JSONException it prints the trace and returns an empty JSONObject.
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
