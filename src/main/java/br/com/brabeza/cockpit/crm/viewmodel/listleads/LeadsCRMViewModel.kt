/*
 * Drives the CRM leads screen through asynchronous Retrofit calls whose results land in
 * MutableLiveData fields the UI observes. Each request method builds a parameter JSONObject and
 * flattens it with Utils.toMap into a query map. It then creates a fresh LeadsCRMProvider for the
 * given base URL and enqueues the call. Status changes report on sucessRequest, inbox listings and
 * open searches on leadsList, and inbox counters and forced logins through RequestInboxesCallback
 * on inboxes and shouldRedirectToLogin. An expired JWT only sends a DESCONECTAR tracking event
 * before a status change or list request, and the request is sent anyway.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.JSONDeserializer
import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.LeadsCRMJSONDeserializer
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.InboxesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadStatusKanbanModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OpenSearchLeadsRequestModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.network.provider.BrabezaNetworkProvider

import dagger.hilt.android.EntryPointAccessors

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeadsCRMViewModel : ViewModel() {

    /**
     * Set to false when the call fails and to true only on a 2xx response, so a non-2xx reply
     * publishes nothing and observers keep the previous value.
     */
    val sucessRequest = MutableLiveData<Boolean>()
    val leadsList = MutableLiveData<LeadCRMModel>()
    val inboxes = MutableLiveData<InboxesModel?>()
    val leads = MutableLiveData<LeadCRMModel?>()
    val shouldRedirectToLogin = MutableLiveData(false)
    var isPhoneCallFormat: Boolean? = null

    /**
     * Sends the status change described by leadStatusKanban. Its param must be a JSONObject, or
     * the cast below throws ClassCastException before any request is made.
     */
    fun changeStatusCRM(leadStatusKanban: LeadStatusKanbanModel, baseUrlCrm: String, context: Context) {

        val jsonObject = leadStatusKanban.param as JSONObject
        val map = Utils.toMap(jsonObject)

        val crmProvider =
            BrabezaNetworkProvider(context).getRetrofit(baseUrlCrm).create(LeadsCRMProvider::class.java)

        // The Hilt entry point is looked up from the application on each call, so the expiry check
        // reflects the login state at the moment of the request.
        val coreComponent = EntryPointAccessors.fromApplication(context, CoreComponent::class.java)
        if (coreComponent.brabezaLogin().hasExpiredJWT()) {
            SendCustomTracking(context, coreComponent.buildConstants())
                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
        }
        val call: Call<Any>? = crmProvider?.changeStatusCRM(map)
        call?.enqueue(object : Callback<Any?> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                sucessRequest?.value = false
            }

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                if (response.isSuccessful) {
                    sucessRequest.value = true
                }
            }
        })
    }

    /**
     * Requests one page of leads for currentInbox, always sorted by DataInclusao descending. The
     * caller's filters are combined with two filters read from shared preferences.
     */
    fun requestLeadsList(
        currentInbox: InboxModel, quantity: Int, dateStart: String?, dateEnd: String?, usersFilter: Int,
        filterLead: Int, idSubChannel: Int, filterLeadType: Int, page: Int, filterResponseStatus: Int,
        BASE_URL: String, context: Context
    ) {
        val sharedPreferences = SharedPreferencesUtil.getInstance(context)
        val mapsRequestModel = LeadsCRMRequestModel(

            currentInbox.code, quantity, "DataInclusao", "desc",
            dateStart, dateEnd,
            sharedPreferences.get("br.com.brabeza.revendedor.lead-filter-lead_type", "0").toInt(),
            sharedPreferences.get("br.com.brabeza.revendedor.lead-filter-rated", "-1").toInt(),
            usersFilter, filterLead, idSubChannel, filterLeadType, page, filterResponseStatus
        )

        val getJsonObjectParam: JSONObject = mapsRequestModel.getParam() as JSONObject
        val map = Utils.toMap(getJsonObjectParam)

        val crmProvider = BrabezaNetworkProvider(context).getRetrofit(BASE_URL).create(LeadsCRMProvider::class.java)

        val coreComponent = EntryPointAccessors.fromApplication(context, CoreComponent::class.java)
        if (coreComponent.brabezaLogin().hasExpiredJWT()) {
            SendCustomTracking(context, coreComponent.buildConstants())
                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
        }
        val leadsListCall: Call<Any>? = crmProvider?.getLeadsList(map)
        // The same callback type as requestOpenSearch, so both kinds of result reach observers
        // through leadsList.
        leadsListCall?.enqueue(LeadsListCallback(context))
    }

    /**
     * The open search of the text saved under lead-text-filter, one page of quantity leads; the
     * results arrive on leadsList like the inbox's.
     */
    fun requestOpenSearch(context: Context, quantity: Int, page: Int, baseUrl: String) {
        val query = SharedPreferencesUtil.getInstance(context).get("br.com.brabeza.revendedor.lead-text-filter", "")
        val request = OpenSearchLeadsRequestModel(query, quantity, "desc", "DataInclusao", page)
        BrabezaNetworkProvider(context).getRetrofit(baseUrl).create(LeadsCRMProvider::class.java)
            .getOpenSearch(Utils.toMap(request.param as JSONObject)).enqueue(LeadsListCallback(context))
    }

    /**
     * The inboxes with their counters, published on inboxes by RequestInboxesCallback (an expired
     * session asks for the login again).
     */
    fun requestInboxes(call: Call<Any>?, activity: FragmentActivity) {
        // Takes an already built call and hands this view model to the callback, which posts onto
        // inboxes and shouldRedirectToLogin.
        call?.enqueue(RequestInboxesCallback(activity, this))
    }

    /**
     * An inner class, so it writes straight into the enclosing view model's leadsList.
     */
    private inner class LeadsListCallback(private val context: Context) : Callback<Any?> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                leadsList?.value = null
            }

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    // The response body is read as a JSON object whose "Retorno" object holds the
                    // leads page.
                    val objeto = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                    var jsonObject: JSONObject? = null
                    try {
                        // A missing "Retorno" key is logged and publishes null, as a failure does.
                        jsonObject = objeto!!.getJSONObject("Retorno")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        leadsList.value = null
                        return
                    }

                    val jsonDeserializer: JSONDeserializer<LeadCRMModel> = LeadsCRMJSONDeserializer()
                    // The deserializer receives the string form of "Retorno", not the whole
                    // response.
                    val leadCRMModel = jsonDeserializer.deserialize(jsonObject!!.toString())
                    // postValue delivers on the main thread later, whereas the failure paths above
                    // set value at once.
                    leadsList?.postValue(leadCRMModel)
                } else if (response.code() == 401) {
                    val sharedPreferences = SharedPreferencesUtil.getInstance(context)
                }
            }
    }

}
