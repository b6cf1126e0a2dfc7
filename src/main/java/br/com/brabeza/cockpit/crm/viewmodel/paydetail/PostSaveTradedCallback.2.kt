package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostSaveTradedCallback(
    private val viewModel: TradedValueViewModel
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.requestStatus.value = false
    }

    /**
     * An unsuccessful response posts nothing, so observers keep the previous status.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            viewModel.requestStatus.value = true
        }
    }

}
