/*
 * Handles the panel's performance request for PainelViewModel. A 200 reply becomes a
 * PanelPerformanceStore stored in performanceData, and an AuthenticationException failure sets
 * isRedirectToLogin. Other failures are ignored.
 */
package br.com.brabeza.cockpit.crm.viewmodel.panel

import br.com.brabeza.cockpit.crm.domain.painel.PanelPerformanceStore
import br.com.brabeza.network.exception.AuthenticationException
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadPerformanceDataCallback(private val viewModel: PainelViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(t){
            is AuthenticationException -> {
                viewModel.isRedirectToLogin.postValue(true)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            when (response.code()) {
                200 -> {
                    // json.toString() is handed to Gson as text, so the deserializer's result must
                    // print as the JSON of a PanelPerformanceStore.
                    val json = ArraysUtilJVM.jsonObjectDeserializer(response)
                    viewModel.performanceData.value =
                        Gson().fromJson(json.toString(), PanelPerformanceStore::class.java)
                }
            }

        }
    }

}
