/*
 * Holds the LiveData behind the sales panel and starts its three requests. Each enqueue passes
 * this view model to a Load…Callback, which writes the parsed reply into waitingTime,
 * panelMyActivity or performanceData, or sets isRedirectToLogin on an authentication failure. The
 * request methods return before any result exists, so screens must observe these fields to get the
 * results. The class also saves panel numbers, labels and colors to shared preferences and
 * forwards tracking events.
 */
package br.com.brabeza.cockpit.crm.viewmodel.panel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.db.dao.panel.PanelMyActivityDAO
import br.com.brabeza.cockpit.core.legado.model.PanelMyActivityDataModel
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.domain.painel.PanelClientWaitingTime
import br.com.brabeza.cockpit.crm.domain.painel.PanelMyActivity
import br.com.brabeza.cockpit.crm.domain.painel.PanelPerformanceStore
import br.com.brabeza.cockpit.crm.legadojava.provider.panel.PanelProvider
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import javax.inject.Inject

class PainelViewModel @Inject constructor(
    val brabezaLogin: BrabezaLogin,
    val sharedPreferencesUtil: SharedPreferencesUtil
) : ViewModel(), LifecycleObserver {

    /**
     * Written by LoadMyActivityDataCallback on a 200 reply.
     */
    var panelMyActivity: MutableLiveData<PanelMyActivity> = MutableLiveData()
    val waitingTime: MutableLiveData<PanelClientWaitingTime> = MutableLiveData()
    val performanceData: MutableLiveData<PanelPerformanceStore> = MutableLiveData()
    /**
     * Holds the rows read from the local DAO, and getMyActivityData fills it before the network
     * request starts.
     */
    var panelMyActivityDAO: MutableLiveData<List<PanelMyActivityDataModel>> = MutableLiveData()
    /**
     * Starts false, and the callbacks set it to true through postValue, which can be called from
     * any thread.
     */
    val isRedirectToLogin = MutableLiveData(false)

    companion object {
        // Sends a tracking event with null as the action type, while the instance
        // sendCustomTracking passes tipoAcao.
        fun sendCustomtracking(key: Int, context: FragmentActivity, buildConstants: BuildConstants) {
            SendCustomTracking(context, buildConstants).sendCustomtracking(key, null)
        }

    }

    /**
     * Builds a new Retrofit-backed PanelProvider on every call, pointed at
     * BASE_URL_CRM_INTERNATIONAL_LEGACY, and nothing is cached between requests.
     */
    private fun panel(activity: FragmentActivity, buildConstants: BuildConstants) =
        BrabezaNetworkProvider(activity).getRetrofit(buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY).create(PanelProvider::class.java)

    fun getClientData(activity: FragmentActivity, buildConstants: BuildConstants) =
        panel(activity, buildConstants).getClientData().enqueue(LoadClientDataCallback(this))

    /** Shows the locally stored activities first, then asks the server for the current ones. */
    fun getMyActivityData(buildConstants: BuildConstants, activity: FragmentActivity) {
        // A null DAO instance or a null load both yield an empty list, so observers always get a
        // non-null value.
        panelMyActivityDAO.value = PanelMyActivityDAO.getInstanceDAO(activity)?.loadData() ?: listOf()
        // The reply lands in panelMyActivity, a separate field, so panelMyActivityDAO keeps the
        // stored rows.
        panel(activity, buildConstants).getMyActivityData().enqueue(LoadMyActivityDataCallback(this))
    }

    fun getPerformanceData(buildConstants: BuildConstants, activity: FragmentActivity) =
        panel(activity, buildConstants).getPerformanceData().enqueue(LoadPerformanceDataCallback(this))

    /**
     * customTrackIdTipoAcao is sent as the event key and tipoAcao as the second argument.
     */
    fun sendCustomTracking(context: FragmentActivity, buildConstants: BuildConstants, customTrackIdTipoAcao: Int, tipoAcao: Int) =
        SendCustomTracking(context, buildConstants).sendCustomtracking(customTrackIdTipoAcao, tipoAcao)

    // The panel's last numbers and labels, shown at the next start until new ones arrive.
    fun saveNumberClientWaiting(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.number_client_waiting", value)
    fun saveNumberNewNegociations(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.number_new_negociations", value)
    fun saveLabelNewNegociations(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.label_new_negociations", value)
    fun saveNumberNegociationStarted(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.number_negociation_started", value)
    fun saveLabelNegociationStarted(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.label_negociation_started", value)
    fun saveLabelClientsWaitingTime(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.label_clients_waiting_time", value)

    /**
     * Stores the leads store filter, and a null value is passed on to sharedPreferencesUtil as it
     * is.
     */
    fun saveStoreFilterLeads(value: String?) = sharedPreferencesUtil.save("br.com.brabeza.revendedor.store-filter-leads", value)

    /**
     * Saves the three performance colors, and the best-seller color is always stored as "green"
     * whatever the arguments are.
     */
    fun sharedSaveColorPerformanceData(
        colorMyConvertion: String,
        colorConvertionMyStore: String) {

        sharedPreferencesUtil.save("br.com.brabeza.revendedor.color_my_convertion", colorMyConvertion)
        sharedPreferencesUtil.save("br.com.brabeza.revendedor.color_convertion_best_seller", "green")
        sharedPreferencesUtil.save("br.com.brabeza.revendedor.color_convertion_my_store", colorConvertionMyStore)
    }

}
