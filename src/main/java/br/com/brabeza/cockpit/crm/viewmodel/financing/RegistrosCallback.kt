/*
 * Reads the lead details response, parses its "Retorno" object into Registros, stores it on the
 * view model and publishes it on registrosModel. On an unsuccessful response or a failed call it
 * republishes the registros the view model already holds, so observers get the last known lead
 * instead of nothing.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrosCallback(private val viewModel: SimulateFinancingViewModel) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        if (response.isSuccessful) {

            val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            // A missing or non-object "Retorno" is caught and logged, and resultJson stays null,
            // so nothing is stored or published for this response.
            val resultJson: JSONObject? = try {
                jsonObject.getJSONObject("Retorno")
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            if (resultJson != null) {
                val gson = Gson()
                val json = resultJson.toString()
                val registros = gson.fromJson(json, Registros::class.java)
                // Stored on the view model first so that a later failed lookup can republish it.
                viewModel.registros = registros
                viewModel.registrosModel.value = viewModel.registros
            }
        } else {
            viewModel.registrosModel.value = viewModel.registros
        }

    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.registrosModel.value = viewModel.registros
    }
}
