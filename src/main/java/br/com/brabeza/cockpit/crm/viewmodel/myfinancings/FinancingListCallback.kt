/*
 * Turns the financing-list response into MyFinancingsViewModel.financingList. It sets the
 * FinancingListModel parsed from "Retorno", or null when the call fails or returns a non-2xx code,
 * so observers read null as the error case. An AuthenticationException or a 401 also sets
 * isRedirectToLogin.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myfinancings

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingListModel
import br.com.brabeza.network.exception.AuthenticationException

import com.google.gson.Gson

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FinancingListCallback(private val model: MyFinancingsViewModel) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        model.financingList.value = null
        if (t is AuthenticationException) {
            model.isRedirectToLogin.postValue(true)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // The body is typed Any, so Gson writes it back to JSON before "Retorno" can be read
            // from it.
            val jObj = JSONObject(Gson().toJson(response.body()))
            val ret = jObj.getString("Retorno")

            model.financingList.value = Gson().fromJson(
                ret.toString(),
                FinancingListModel::class.java
            )
        } else {
            model.financingList.value = null
            if (response.code() == 401) {
                model.isRedirectToLogin.postValue(true)
            }
        }
    }
}
