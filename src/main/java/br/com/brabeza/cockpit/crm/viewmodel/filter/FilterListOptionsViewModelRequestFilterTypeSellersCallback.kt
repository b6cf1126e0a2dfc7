/*
 * Fills listSellers from the sellers request. A network failure posts null. A successful body goes
 * through ArraysUtilJVM.jsonArrayDeserializer, is parsed by Gson as an array of
 * FilterSellersModel, and is copied to a List.
 */
package br.com.brabeza.cockpit.crm.viewmodel.filter

import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FilterListOptionsViewModelRequestFilterTypeSellersCallback(val viewModel: FilterListOptionsViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.listSellers.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A non-2xx response posts nothing, leaving the previous list in place.
        if(response.isSuccessful){
            val jsonArray = ArraysUtilJVM.jsonArrayDeserializer(response)
            viewModel.listSellers.value = Gson().fromJson<Array<FilterSellersModel>>(jsonArray.toString(), Array<FilterSellersModel>::class.java).toList()
        }
    }

}
