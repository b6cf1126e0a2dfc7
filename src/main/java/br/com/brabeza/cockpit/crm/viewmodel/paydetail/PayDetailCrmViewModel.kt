/*
 * Holds the PaymentDetails LiveData that PaymentDetailsRequestCallback fills, which is set to null
 * after a failed request. It also forwards tracking events tagged with revenueId.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails

class PayDetailCrmViewModel: ViewModel() {

    lateinit var paymentDetails: MutableLiveData<PaymentDetails>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Must run before the callback writes, because paymentDetails is lateinit.
        paymentDetails = MutableLiveData()
    }

    fun sendCustomTracking(key: Int, context: Context, revenueId: Int) {
        // Throws ClassCastException unless the context is a BaseActivity.
        SendCustomTracking(context, (context as BaseActivity).buildConstants).sendCustomtracking(
            key, revenueId)
    }

}
