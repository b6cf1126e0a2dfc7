/*
 * Request body carrying an optional year and month (ano, mes), which getParam copies into a
 * JSONObject.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import org.json.JSONException
import org.json.JSONObject

class ListSchedulesModel : BaseRequestModel {
    var ano : Int? = null
    var mes : Int? = null

    override fun getParam(): Any {
        val jsonObejct = JSONObject()
        try {
            // A null ano or mes removes that key instead of sending null, so the body can be
            // empty.
            jsonObejct.put("ano", ano)
            jsonObejct.put("mes", mes)
        } catch (e : JSONException) {
            e.printStackTrace()
        }
        return jsonObejct
    }
}
