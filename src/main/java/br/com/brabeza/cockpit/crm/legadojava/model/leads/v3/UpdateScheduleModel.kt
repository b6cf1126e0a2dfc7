/*
 * Carries the values for updating one scheduled event. getParam returns them as a flat JSONObject
 * whose keys match the property names.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel

import org.json.JSONException
import org.json.JSONObject

class UpdateScheduleModel : BaseRequestModel {
    var idAgendamento = 0
    var dataEvento: String? = null
    var descricao: String? = null
    var idNegociacao = 0
    var idMotivo = 0
    var status: String? = null
    override fun getParam(): Any {
            val reqParam = JSONObject()
            try {
                reqParam.put("idAgendamento", idAgendamento)
                // JSONObject.put with a null value removes the key, so a null dataEvento,
                // descricao or status is left out of the request.
                reqParam.put("dataEvento", dataEvento)
                reqParam.put("descricao", descricao)
                reqParam.put("idNegociacao", idNegociacao)
                reqParam.put("idMotivo", idMotivo)
                reqParam.put("status", status)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return reqParam
        }
}
