/*
 * Behaves exactly like BuyerDataCrmActivityEmailFocusListener: every focus change goes to
 * onFocusEmailChanged with hasFocus.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View

class BuyerDataCrmActivityEmailFocusListener2(val activity: BuyerDataCrmActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) = activity.onFocusEmailChanged(hasFocus)
}
