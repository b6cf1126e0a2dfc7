/*
 * Holds the payment form's state. It turns typed money text into a number, posts the payment
 * details through postPaymentDetails and sends a tracking event. SendPostPaymentFormCallback
 * writes the post's outcome to requestStatus, which exists only after the ON_CREATE event has run
 * onCreate.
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
import java.util.regex.Pattern

class PaymentFormViewModel: ViewModel() {
    /**
     * This is created in onCreate and not at declaration, so touching it before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestStatus: MutableLiveData<Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        requestStatus = MutableLiveData()
    }

    /**
     * Keeps only the digits and reads them as one number, so "R$ 1.234,56" gives 123456.0. Text
     * with no digits gives 0.0, and the result is never null.
     */
    fun returnValue(value: String): Double? {
        var valueNormalized: String?
        var parsedValue = 0.0

        val regexVal: Pattern = Pattern.compile("[^0-9]")
        valueNormalized = regexVal.matcher(value).replaceAll("")

        if (valueNormalized.isEmpty()) {
            return parsedValue
        } else {
            val regexValNumber: Pattern = Pattern.compile("[^0-9.,]")
            valueNormalized = regexValNumber.matcher(valueNormalized).replaceAll("")

            parsedValue = valueNormalized.toDouble()
        }

        return parsedValue
    }

    /** Sends the payment details of the negotiation; SendPostPaymentFormCallback fills requestStatus. */
    fun savePaymentForm(paymentDetails: PaymentDetails, baseUrl: String, context: Context) {
        // enqueue returns at once, and requestStatus changes only when the callback runs.
        postPaymentDetails(context, baseUrl, paymentDetails).enqueue(SendPostPaymentFormCallback(this))
    }

    fun sendCustomTracking(applicationId: Int, context: Context, paradigmId: Int) {
        // The context must be a BaseActivity because its buildConstants are read; any other
        // context fails the cast.
        val stTracking = SendCustomTracking(context, (context as BaseActivity).buildConstants)
        stTracking.sendCustomtracking(applicationId, paradigmId, null, null)
    }

}
