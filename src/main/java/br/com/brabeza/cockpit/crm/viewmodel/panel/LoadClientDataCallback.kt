/*
 * Handles the panel's client waiting-time request for PainelViewModel. A 200 reply is parsed by
 * Gson into PanelClientWaitingTime and stored in waitingTime. An AuthenticationException failure
 * or a 401 reply sets isRedirectToLogin so the screen can send the user to login.
 */
package br.com.brabeza.cockpit.crm.viewmodel.panel

import br.com.brabeza.cockpit.crm.domain.painel.PanelClientWaitingTime
import br.com.brabeza.network.exception.AuthenticationException
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadClientDataCallback(private val viewModel: PainelViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Any other failure is ignored, and waitingTime keeps its last value.
        when(t){
            is AuthenticationException -> {
                viewModel.isRedirectToLogin.postValue(true)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            when (response.code()) {
                // isSuccessful covers 200 to 299, but only 200 is parsed, so a 204 reply changes
                // nothing.
                200 -> {
                    val json = ArraysUtilJVM.jsonObjectDeserializer(response)
                    viewModel.waitingTime.value =
                        Gson().fromJson(json.toString(), PanelClientWaitingTime::class.java)
                }
            }

        }else {
            when (response.code()) {
                401 -> {
                    viewModel.isRedirectToLogin.postValue(true)
                }
            }
        }

    }

}
