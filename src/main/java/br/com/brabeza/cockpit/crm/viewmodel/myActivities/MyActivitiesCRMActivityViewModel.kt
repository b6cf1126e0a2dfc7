/*
 * Holds the LiveData state of the activities screen and starts its three CRM calls: deleting a
 * schedule, loading a month's schedules and changing a schedule's status. Each call builds a
 * Retrofit client from the given base URL and is enqueued asynchronously. Results come back only
 * through the LiveData fields: an inline callback fills them for the delete, and
 * GetListMyActivitiesCallback and SetCheckedScheduleCallback handle the other two calls.
 * isRedirectToLogin is shared by all three paths.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesCRMModel
import br.com.brabeza.cockpit.crm.legadojava.provider.myactivities.MyActivitiesProvider
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import dagger.hilt.android.EntryPointAccessors

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyActivitiesCRMActivityViewModel : ViewModel() {

    /**
     * Has no value until the first delete finishes. After that it is true for a 2xx response and
     * false for a failed call or any other code.
     */
    val deleteScheduleSuccess: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts false and is only ever set to true, by any of the three request paths on an
     * AuthenticationException or a 401.
     */
    val isRedirectToLogin: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Created by getSchedules on its first call; reading or observing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var agendamentos: MutableLiveData<MyActivitiesCRMModel>
    lateinit var sucessRequest: MutableLiveData<Boolean>

    fun deleteSchedule(
        context: Context,
        idTipoMotivoAlteracao: Int,
        idLead: String?,
        baseUrlCrm: String
    ) {
        // A new Retrofit client is built for each delete, using the CRM base URL passed in.
        val retrofit = BrabezaNetworkProvider(context).getRetrofit(baseUrlCrm)
        val coreComponent = EntryPointAccessors.fromApplication(context, CoreComponent::class.java)

        // Track the disconnect when the session token has already expired
        if (coreComponent.brabezaLogin().hasExpiredJWT())
            SendCustomTracking(context, coreComponent.buildConstants())
                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)

        val provider = retrofit.create(MyActivitiesProvider::class.java)
        val hashMap: MutableMap<String, Any> = mutableMapOf()
        // -1 means no change reason is sent
        if (idTipoMotivoAlteracao != -1) {
            hashMap["IdTipoMotivoAlteracao"] = idTipoMotivoAlteracao
        }
        // The map is sent along with idLead. With idTipoMotivoAlteracao 3 it holds
        // IdTipoMotivoAlteracao = 3; with -1 it is empty.
        val call = provider?.removeSchedule(idLead, hashMap)
        call?.enqueue(object : Callback<Any?> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Toast.makeText(
                    context,
                    context.getString(R.string.error_delete_visit),
                    Toast.LENGTH_SHORT
                ).show()
                // The result flag uses setValue, while the login flag uses postValue, which is
                // delivered later on the main thread.
                deleteScheduleSuccess.setValue(false)
                if (t is AuthenticationException) {
                    isRedirectToLogin.postValue(true)
                }
            }

            // Only a 2xx response counts as success; any other shows the same error as a failed
            // call, and a 401 also asks for a login redirect.
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (!response.isSuccessful) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_delete_visit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                deleteScheduleSuccess.setValue(response.isSuccessful)
                if (response.code() == 401) {
                    isRedirectToLogin.postValue(true)
                }
            }
        })
    }

    /** Loads a month of schedules (params ano, mes) into agendamentos; sucessRequest tells the outcome. */
    fun getSchedules(activity: FragmentActivity, baseUrlCrm: String, params: Map<String, Any>) {
        // The same LiveData instances are kept across calls, so observers attached after the first
        // load keep receiving later months.
        if (!::agendamentos.isInitialized) agendamentos = MutableLiveData()
        if (!::sucessRequest.isInitialized) sucessRequest = MutableLiveData()
        BrabezaNetworkProvider(activity).getRetrofit(baseUrlCrm).create(MyActivitiesProvider::class.java)
            .getSchedules(params).enqueue(GetListMyActivitiesCallback(this))
    }

    /** Sends a schedule's new status (done "C" or pending "P") to its url. */
    fun setCheckedSchedule(activity: FragmentActivity, url: String, baseUrlCrm: String, params: Map<String, Any>) {
        // Success changes no LiveData and agendamentos is not reloaded here; only errors surface,
        // as a toast and the login flag.
        BrabezaNetworkProvider(activity).getRetrofit(baseUrlCrm).create(MyActivitiesProvider::class.java)
            .setCheckedSchedule(url, params).enqueue(SetCheckedScheduleCallback(activity, this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
