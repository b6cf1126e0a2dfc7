/*
 * Turns the filter request's result into listFilters of the view model it was built with. A
 * network failure posts null. A successful body goes through
 * ArraysUtilJVM.jsonFullObjectDeserializer, and Gson parses its string form into one RetornoItem.
 */
package br.com.brabeza.cockpit.crm.viewmodel.filter

import br.com.brabeza.cockpit.crm.domain.filter.RetornoItem

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FilterCRMViewModelRequestFilterTypePeriodCallback(val viewModel: FilterCRMViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.listFilters.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses post nothing, so observers keep the last value.
        if(response.isSuccessful){
            val jsonArray = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            viewModel.listFilters.value = Gson().fromJson<RetornoItem>(jsonArray.toString(), RetornoItem::class.java)
        }
    }

}
