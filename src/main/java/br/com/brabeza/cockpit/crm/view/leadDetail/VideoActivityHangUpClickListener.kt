/*
 * Click handler shared by two screens. For classId 0 it ends the VideoActivity call, and for any
 * other classId it treats the activity as SendMessageActivityCRM and opens the scheduling screen.
 * Each cast throws ClassCastException if the activity is of the other type.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.app.ActivityOptions
import android.content.Intent
import android.view.View

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.webmotorsrevendedor.production.R

class VideoActivityHangUpClickListener(private val activity: BaseActivity, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (classId) {
            0 -> {
                val activity = activity as VideoActivity
                // The room is disconnected before the UI is reset and disconnectRoom runs. A null
                // room skips only this first step.
                activity.room?.disconnect()
                activity.initializeUI()
                activity.disconnectRoom()
            }
            else -> {
                val activity = activity as SendMessageActivityCRM
                activity.binding?.addSchedule?.visibility = View.VISIBLE

                val chatSchedule = Intent(activity, ScheduleCRMActivity::class.java)
                // Falls back to 0 when the lead or its idNegociacao is null.
                chatSchedule.putExtra("NegociationId", activity.lead?.idNegociacao ?: 0)

                // The result returns to this activity's onActivityResult under request code 9,
                // with the slide animations applied to the transition.
                activity.startActivityForResult(
                    chatSchedule,
                    9,
                    ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    ).toBundle()
                )

            }
        }

    }

}
