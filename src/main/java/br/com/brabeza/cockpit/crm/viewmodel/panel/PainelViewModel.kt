package br.com.brabeza.cockpit.crm.viewmodel.panel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.model.PanelMyActivityDataModel
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.domain.painel.PanelClientWaitingTime
import br.com.brabeza.cockpit.crm.domain.painel.PanelMyActivity
import br.com.brabeza.cockpit.crm.domain.painel.PanelPerformanceStore
import br.com.brabeza.network.login.BrabezaLogin
import javax.inject.Inject

/**
 * Holds the panel's LiveData and the flag that sends the user back to login. The Load*DataCallback
 * classes write to it.
 */
class PainelViewModel @Inject constructor(
    val brabezaLogin: BrabezaLogin,
    val sharedPreferencesUtil: SharedPreferencesUtil
) : ViewModel(), LifecycleObserver {

    /**
     * This is lateinit and is never assigned here. The owner has to set it before
     * LoadMyActivityDataCallback delivers a result, or the write throws.
     */
    lateinit var panelMyActivity: MutableLiveData<PanelMyActivity>
    val waitingTime: MutableLiveData<PanelClientWaitingTime> = MutableLiveData()
    val performanceData: MutableLiveData<PanelPerformanceStore> = MutableLiveData()
    lateinit var panelMyActivityDAO: MutableLiveData<List<PanelMyActivityDataModel>>
    /**
     * It starts false. Any callback sets it true on an authentication failure, and every one of
     * them uses postValue, so it is safe to set from any thread.
     */
    val isRedirectToLogin = MutableLiveData(false)

    companion object {
        fun sendCustomtracking(key: Int, context: FragmentActivity, buildConstants: BuildConstants) {
            SendCustomTracking(context, buildConstants).sendCustomtracking(key, null)
        }

    }

    fun sharedSaveColorPerformanceData(
        colorMyConvertion: String,
        colorConvertionMyStore: String) {

        // The best-seller colour is always saved as "green", whatever the caller passes.
        sharedPreferencesUtil.save("br.com.brabeza.revendedor.color_my_convertion", colorMyConvertion)
        sharedPreferencesUtil.save("br.com.brabeza.revendedor.color_convertion_best_seller", "green")
        sharedPreferencesUtil.save("br.com.brabeza.revendedor.color_convertion_my_store", colorConvertionMyStore)
    }

}
