/*
 * Handles the reply of the lead approval request. A failure stops loading, ends the swipe refresh
 * and shows a long toast. A successful reply sends tracking event 29 for the lead's negotiation,
 * re-enables the approve button and hides the approval controls. It then refreshes the options
 * menu and schedules a details reload two seconds later.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.os.Handler
import android.view.View
import android.widget.Toast

import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendApproveCallback(val activity:LeadDetailsCRMActivity): Callback<Any> {
    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {
        activity.stopLoading()
        activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
        Toast.makeText(
            activity,
            activity.getString(R.string.could_not_possible_to_approve_this_lead),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        activity.stopLoading()
        // Unsuccessful HTTP codes only stop loading. No message is shown and the approval controls
        // stay visible.
        if (response.isSuccessful()) {
            val sct = SendCustomTracking(activity, activity.buildConstants)
            sct.sendCustomtracking(
                29,
                activity.lead.idNegociacao
            )

            activity.binding?.buttonApprove?.isClickable = true
            activity.stopLoading()
            activity.binding?.activityControlesAprovacao?.visibility = View.GONE
            val handler = Handler()
            handler.postDelayed(SendApproveReloadRunnable(activity), 2000)
            activity.invalidateOptionsMenu()
            activity.stopLoading()
        }
    }
}
