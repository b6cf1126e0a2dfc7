/*
 * Handles the save response: it stops loading, then finishes with result 1 on success or shows an
 * error toast.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.content.Intent
import androidx.lifecycle.Observer

import br.com.brabeza.webmotorsrevendedor.production.R

internal class PaymentFormRequestObserver(private val activity: PaymentFormCrmActivity) : Observer<Any?> {
    override fun onChanged(data: Any?) {

        val b = data as Boolean?

        activity.stopLoading()


        // Decides from the model's requestStatus, which must be non-null, instead of the delivered
        // value.
        if (activity.model.requestStatus.value!!) {
            activity.setResult(1, Intent())
            activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            activity.finish()
        } else {
            activity.toast(activity.getString(R.string.error_not_save_data))
        }
    }
}
