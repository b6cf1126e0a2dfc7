/*
 * Writes the simulation response into financingModel. A network failure or a non-2xx status posts
 * null. A body with status 200 goes through ArraysUtilJVM.jsonFullObjectDeserializer and is parsed
 * by Gson into RetornoFinancing.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultSimulateFinancingViewModelRequestSimulateFinancingCallback(val viewModel: ResultSimulateFinancingViewModel): Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.financingModel.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if(response.isSuccessful){
            // Other 2xx codes, such as 204, post nothing, so the previous value stays.
            if(response.code() == 200){
                val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                viewModel.financingModel.value = Gson().fromJson<RetornoFinancing>(jsonObject.toString(), RetornoFinancing::class.java)
            }

        }else{
            viewModel.financingModel.value = null
        }
    }

}
