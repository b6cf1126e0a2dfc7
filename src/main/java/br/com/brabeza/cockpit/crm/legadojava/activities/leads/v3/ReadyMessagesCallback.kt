/*
 * Retrofit callback that turns a ready-message response into values on ReadyMessagesViewModel. A
 * successful body's Retorno string goes to readyMessageReplaced. A network failure, a non-2xx
 * status or a body that org.json cannot parse sets viewModelErrorResponse to the same error string
 * resource.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.viewmodel.readyMessages.ReadyMessagesViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReadyMessagesCallback(private val model: ReadyMessagesViewModel) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        model.viewModelErrorResponse.value = R.string.fail_to_load_ready_message
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // The body is serialized again with Gson and parsed by org.json only to read one
            // field; a missing Retorno key still counts as success.
            val responseObject =  Gson().toJson(response.body())
            val json: JSONObject
            try {
                json = JSONObject(responseObject)
            } catch (e: JSONException) {
                e.printStackTrace()
                model.viewModelErrorResponse.value = R.string.fail_to_load_ready_message
                return
            }

            val jsonRetorno = json.optString("Retorno")
            model.readyMessageReplaced.value = jsonRetorno
        } else {
            model.viewModelErrorResponse.value = R.string.fail_to_load_ready_message
        }
    }
}
