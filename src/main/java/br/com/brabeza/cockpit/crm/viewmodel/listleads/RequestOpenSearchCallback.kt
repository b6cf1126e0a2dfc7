/*
 * Turns an open-search response into a LeadCRMModel on the view model's leads LiveData by reading
 * "Retorno"."negociacoes", deserializing it and posting it. A failed call sets leads to null, and
 * a non-2xx response publishes nothing.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.LeadsCRMJSONDeserializer

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestOpenSearchCallback(private val viewModel: LeadsCRMViewModel) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        viewModel.leads?.value = null
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            var data: JSONObject? = null

            val objeto = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            try {
                data = objeto?.getJSONObject("Retorno")
                if (data != null) {
                    // optJSONObject yields null when "negociacoes" is absent. A missing "Retorno"
                    // is caught below, which also leaves data null.
                    data = data.optJSONObject("negociacoes")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val leadsCRMJSONDeserializer = LeadsCRMJSONDeserializer()
            // With data null, null is passed to the deserializer.
            val model = leadsCRMJSONDeserializer.deserialize(data?.toString())
            viewModel?.leads?.postValue(model)
        }
    }

}
