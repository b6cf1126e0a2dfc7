/*
 * Forwards each focus change to the activity's onFocusEmailChanged, passing only hasFocus and
 * ignoring the view.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View

class BuyerDataCrmActivityEmailFocusListener(val activity: BuyerDataCrmActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) = activity.onFocusEmailChanged(hasFocus)
}
