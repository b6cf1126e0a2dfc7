/*
 * Delivers the filled-in text of one ready message to readyMessageReplaced. When the call fails or
 * returns a non-2xx status, it posts the single-message failure id to viewModelErrorResponse
 * instead.
 */
package br.com.brabeza.cockpit.crm.viewmodel.readyMessages

import br.com.brabeza.webmotorsrevendedor.production.R
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetReadyMessageReplacedCallback(private val viewModel: ReadyMessagesViewModel) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.viewModelErrorResponse.value = R.string.fail_to_load_ready_message
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Any 2xx status is accepted here, unlike the list callback, which requires exactly 200.
        if (response.isSuccessful) {
            val json = ArraysUtilJVM.jsonFullObjectDeserializer(response) //Pega o Json da response

            // The "Retorno" value is passed on to readyMessageReplaced as it is read.
            val replacedMessage = json.optString("Retorno")

            viewModel.readyMessageReplaced.value = replacedMessage

        } else {
            viewModel.viewModelErrorResponse.value = R.string.fail_to_load_ready_message
        }
    }
}
