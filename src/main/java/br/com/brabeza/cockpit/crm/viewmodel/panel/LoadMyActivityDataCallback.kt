/*
 * Handles the panel's activity request for PainelViewModel. A 200 reply is parsed by Gson into
 * PanelMyActivity and stored in panelMyActivity, which is separate from the locally loaded
 * panelMyActivityDAO. An AuthenticationException failure sets isRedirectToLogin.
 */
package br.com.brabeza.cockpit.crm.viewmodel.panel

import br.com.brabeza.cockpit.crm.domain.painel.PanelMyActivity
import br.com.brabeza.network.exception.AuthenticationException
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadMyActivityDataCallback(private val viewModel: PainelViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(t){
            is AuthenticationException -> {
                viewModel.isRedirectToLogin.postValue(true)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Only a 200 reply writes panelMyActivity, and any other status leaves it at its last
        // value.
        if (response.isSuccessful) {
            when (response.code()) {
                200 -> {
                    val json = ArraysUtilJVM.jsonObjectDeserializer(response)
                    viewModel.panelMyActivity.value =
                        Gson().fromJson(json.toString(), PanelMyActivity::class.java)
                }
            }

        }
    }

}
