/*
 * Parses the payment details reply into PayDetailCrmViewModel.paymentDetails, and sets it to null
 * when the call fails.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDetailsRequestCallback(private val viewModel: PayDetailCrmViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.paymentDetails.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
            // No status check is made here, so every response goes through the JSON object
            // deserializer and Gson whatever its status code.
            val json = ArraysUtilJVM.jsonObjectDeserializer(response)
            viewModel.paymentDetails.value =
                Gson().fromJson(json.toString(), PaymentDetails::class.java)
    }

}
