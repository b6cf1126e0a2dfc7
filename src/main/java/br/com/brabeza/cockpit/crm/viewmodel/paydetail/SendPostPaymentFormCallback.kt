/*
 * Maps the payment-form post's outcome into requestStatus: true for a 2xx response, and false for
 * any other status or for a call that failed before a response.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendPostPaymentFormCallback(private val viewModel: PaymentFormViewModel) :
    Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        viewModel.requestStatus.value = response.isSuccessful
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.requestStatus.value = false
    }

}
