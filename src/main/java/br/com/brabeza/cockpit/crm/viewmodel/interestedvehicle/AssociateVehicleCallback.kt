/*
 * Ends the add-vehicle flow by posting the link response's JSON text on the view model's
 * sucessRequest, where an empty string marks failure.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssociateVehicleCallback(
    private val viewModel: AddInterestVehicleViewModel,
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        // An unsuccessful response posts an empty string, the same as onFailure.
        if (response.isSuccessful) {

            // Uses jsonObjectDeserializer, not the full-object parser of the first step, and
            // publishes its text form as is.
            val jsonObject = ArraysUtilJVM.jsonObjectDeserializer(response)

            viewModel.sucessRequest.value = jsonObject.toString()

        } else {
            viewModel.sucessRequest.value = ""
        }

    }


    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.sucessRequest.value = ""
    }
}
