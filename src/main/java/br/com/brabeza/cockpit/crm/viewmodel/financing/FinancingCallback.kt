/*
 * Turns the response of the financing simulation request into a RetornoFinancing and publishes it
 * on the view model's financingModel. A failed call or an unsuccessful response publishes null
 * instead.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FinancingCallback(private val viewModel: SimulateFinancingViewModel) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A successful response with any status other than 200 leaves financingModel
            // unchanged, so observers receive no value for it.
            if (response.code() == 200) {
                val json = ArraysUtilJVM.jsonFullObjectDeserializer(response).toString()
                val details = Gson().fromJson(json, RetornoFinancing::class.java)
                viewModel.financingModel.value = details
            }
        } else {
            viewModel.financingModel.value = null
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.financingModel.value = null
    }
}
