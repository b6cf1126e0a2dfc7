/*
 * One click handler serves two screens, chosen by classId. With 0 it acts as a back press on
 * SimulateFinancingActivity. With any other value it leaves the recorded-audio state on
 * LeadDetailsCRMActivity and brings the recording view back. The cast in each branch throws
 * ClassCastException if classId does not match the activity passed in.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.view.View
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity

class BaseActivityClickListener(private val classId:Int, private val activity:BaseActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(classId){
            0 ->{
                val activity = activity as SimulateFinancingActivity
                activity.onBackPressed()
            }
            else ->{
                val activity = activity as LeadDetailsCRMActivity
                SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(155, activity.lead.idNegociacao)
                activity.binding?.recordedAudioArea?.visibility = View.GONE
                activity.binding?.linearWhiteLayout?.visibility = View.VISIBLE
                activity.binding?.recordingView?.visibility = View.VISIBLE
                // Release failures are only printed, so bringToFront below still runs after the
                // visibility changes above.
                if(activity.mediaPlayer != null){
                    try {
                        activity.mediaPlayer?.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.binding?.recordingView?.bringToFront()
            }
        }
    }
}
