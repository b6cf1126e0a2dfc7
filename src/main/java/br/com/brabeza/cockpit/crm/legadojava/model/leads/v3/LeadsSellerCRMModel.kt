/*
 * Request body holding a profile id and a status id, both optional, which getParam copies into a
 * JSONObject by hand.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import org.json.JSONException
import org.json.JSONObject

class LeadsSellerCRMModel : BaseRequestModel {
    var idPerfil : Int? = null
    var idStatus : Int? = null

    override fun getParam(): Any {
        val jsonObejct = JSONObject()
        try {
            // With org.json, putting a null value drops the key, so unset fields are left out of
            // the body.
            jsonObejct.put("idPerfil", idPerfil)
            jsonObejct.put("idStatus", idStatus)
        } catch (e : JSONException) {
            e.printStackTrace()
        }
        return jsonObejct
    }
}
