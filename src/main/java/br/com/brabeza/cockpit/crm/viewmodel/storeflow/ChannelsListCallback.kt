/*
 * Writes the outcome of the channels request into the view model's channelsList: null on failure,
 * and a list parsed by Gson on success.
 */
package br.com.brabeza.cockpit.crm.viewmodel.storeflow

import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelsListCallback(private val viewModel: ChannelsStoreFlowViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.channelsList.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // An unsuccessful HTTP status leaves channelsList unchanged, and assigning value must
        // happen on the main thread.
        if (response.isSuccessful) {
            viewModel.channelsList.value =
                Gson().fromJson(ArraysUtilJVM.jsonArrayDeserializer(response).toString(), Array<ChannelsList>::class.java).toList()
        }
    }
}
