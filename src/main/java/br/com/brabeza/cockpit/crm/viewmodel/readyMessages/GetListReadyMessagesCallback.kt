/*
 * Sorts the ready-message list reply into ReadyMessagesViewModel's outputs. A non-empty "Retorno"
 * array becomes readyMessagesList, while an empty list and each error post a string resource id to
 * viewModelErrorResponse.
 */
package br.com.brabeza.cockpit.crm.viewmodel.readyMessages

import br.com.brabeza.cockpit.crm.domain.paydetails.ReadyMessageModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetListReadyMessagesCallback(private val viewModel: ReadyMessagesViewModel) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.viewModelErrorResponse.value = R.string.fail_to_load_ready_messages
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when {
            // Only status 200 is parsed. Every other code except 204, including other 2xx codes,
            // falls to the failure message.
            response.code() == 200 -> {
                val json = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                val messagesArray = json.optJSONArray("Retorno")

                // A missing or non-array "Retorno" counts as a load failure, while an empty array
                // means there are no messages to show.
                if (messagesArray == null)
                    viewModel.viewModelErrorResponse.value = R.string.fail_to_load_ready_messages
                else if (messagesArray.length() == 0)
                    viewModel.viewModelErrorResponse.value = R.string.no_ready_message_available
                else {
                    val gson = Gson()
                    // Gson maps the array to ReadyMessageModel instances, which are then turned
                    // into a List.
                    viewModel.readyMessagesList.value = gson.fromJson(messagesArray.toString(), Array<ReadyMessageModel>::class.java).toList()
                }

            }
            response.code() == 204 -> viewModel.viewModelErrorResponse.value = R.string.no_ready_message_available
            else -> viewModel.viewModelErrorResponse.value = R.string.fail_to_load_ready_messages
        }
    }
}
