/*
 * Fills listSubChannels from the channel-filter request. A network failure posts null. On success
 * the whole body is parsed as a RetornoItem, and only its retorno list is published.
 */
package br.com.brabeza.cockpit.crm.viewmodel.filter

import br.com.brabeza.cockpit.crm.domain.filter.RetornoItem

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FilterListOptionsViewModelRequestFilterTypeSubChannelsCallback(val viewModel: FilterListOptionsViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.listSubChannels.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A non-2xx response posts nothing, so observers keep the last value.
        if(response.isSuccessful){
            val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            val jsonModel = Gson().fromJson<RetornoItem>(jsonObject.toString(), RetornoItem::class.java)
            viewModel.listSubChannels.value = jsonModel.retorno
        }

    }

}
