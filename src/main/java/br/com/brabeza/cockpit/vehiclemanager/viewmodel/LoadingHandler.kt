/*
 * Passes a Boolean callback value to the activity's showLoading. A value of any other type fails
 * the cast.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import br.com.brabeza.cockpit.payment.view.ui.PaymentActivity

class LoadingHandler(private val activity: PaymentActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.showLoading(value as Boolean)
    }
}
