/*
 * Parses the leads-list response for IdentifyLeadFinancingViewModel and posts the result to its
 * leadsList. A successful response is read as a JSON object, and its "Retorno" object goes through
 * LeadsCRMJSONDeserializer into a LeadCRMModel. A failed call, a non-2xx code or an unusable
 * "Retorno" all post null instead. Unlike the activities callbacks, it never raises a login
 * redirect.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myfinancings

import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.JSONDeserializer
import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.LeadsCRMJSONDeserializer
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IdentifyLeadsCallback(private val model: IdentifyLeadFinancingViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // A failed call uses setValue, the other paths postValue; all of them end with null on the
        // main thread, but postValue arrives later.
        model.leadsList.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A non-successful response is posted as null below, like a failure.
            val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            var ret: JSONObject? = null
            try {
                ret = jsonObject!!.getJSONObject("Retorno")
            } catch (e: JSONException) {
                // A missing or non-object "Retorno" is logged and posted as null.
                e.printStackTrace()
                model.leadsList.postValue(null)
                return
            }
            // The deserializer gets the "Retorno" text, and whatever it returns, null included, is
            // posted as is.
            val jdes: JSONDeserializer<LeadCRMModel> = LeadsCRMJSONDeserializer()
            val leadsList: LeadCRMModel? = jdes.deserialize(ret!!.toString())
            model.leadsList.postValue(leadsList)
        } else {
            model.leadsList.postValue(null)
        }
    }
}
