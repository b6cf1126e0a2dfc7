/*
 * Turns the answer of a Retrofit call into a list of Model objects and publishes it in the view
 * model's modelsList LiveData. A network failure, an unsuccessful HTTP status or a JSON parse
 * error all post null, so observers must treat null as "no models".
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listModelsviewmodel

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model
import br.com.brabeza.cockpit.crm.legadojava.model.json.ModelJSONSerializer
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Writes into the view model's modelsList, so that lateinit field must already be assigned when
 * this callback runs.
 */
class ListModelsRequestCallback(private val viewModel: ListModelsViewModel): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.modelsList.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        viewModel.modelsList.value = if (response.isSuccessful) {
            // The whole response body is read as one JSON object and handed to the serializer.
            var jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)

            var list: List<Model>? = null

            // A JSONException is printed and swallowed; list stays null, so a malformed payload
            // reaches observers exactly like a failed call.
            try {
                list = ModelJSONSerializer.buildList(jsonObject!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            list
        } else {
            null
        }
    }
}
