/*
 * Opens the schedule form for a negotiation from the message screen: the action is tracked with
 * the negotiation, then ScheduleCRMActivity starts for it.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking

object IntegrationSchedulingActiity {

    @JvmStatic
    fun goToSchedulingActivity(activity: BaseActivity, trackingActionId: Int, negotiationId: Int) {
        SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(trackingActionId, negotiationId)
        activity.startActivity(Intent(activity, ScheduleCRMActivity::class.java).putExtra("NegociationId", negotiationId))
    }
}
