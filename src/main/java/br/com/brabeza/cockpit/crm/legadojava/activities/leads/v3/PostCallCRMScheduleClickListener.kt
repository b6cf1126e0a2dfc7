/*
 * Opens the schedule form for the negotiation in post-call mode: the form saves the schedule and
 * answers with result code 5, the schedule and its date text, which PostCallCRMActivity shows.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.ActivityOptions
import android.content.Intent
import android.view.View

import br.com.brabeza.webmotorsrevendedor.production.R

class PostCallCRMScheduleClickListener(private val activity: PostCallCRMActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(activity, ScheduleCRMActivity::class.java)
        intent.putExtra("fromPostCall", true)
        intent.putExtra("NegociationId", activity.negotiationId)
        activity.startActivityForResult(
            intent, 5, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
        )
    }
}
