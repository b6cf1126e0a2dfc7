/*
 * Turns the response of the month-schedule request into state on MyActivitiesCRMActivityViewModel.
 * sucessRequest tells whether the request worked, agendamentos gets the parsed "Retorno" object,
 * and isRedirectToLogin is raised on an AuthenticationException or a 401. The view model's
 * getSchedules must run first, since it creates the lateinit LiveData fields this callback writes.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesCRMModel
import br.com.brabeza.network.exception.AuthenticationException

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetListMyActivitiesCallback(private val model: MyActivitiesCRMActivityViewModel) :
    Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        model.sucessRequest.value = false
        if (t is AuthenticationException) {
            model.isRedirectToLogin.postValue(true)
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // Only a 200 updates anything; another 2xx code leaves sucessRequest and agendamentos
            // untouched.
            if (response.code() == 200) {
                model.sucessRequest.value = true
                val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)!!
                // "Retorno" is turned back into text so Gson can map it onto MyActivitiesCRMModel.
                val ret = jsonObject.optJSONObject("Retorno")
                model.agendamentos.value = Gson().fromJson(
                    ret.toString(),
                    MyActivitiesCRMModel::class.java
                )
            }
        } else {
            model.sucessRequest.value = false
            if (response.code() == 401) {
                model.isRedirectToLogin.postValue(true)
            }
        }
    }

}
