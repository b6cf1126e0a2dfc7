/*
 * Toggles playback of the recorded audio on click, after sending a tracking event for the
 * negotiation. Pausing swaps in the play icon and removes the activity's runnable from its
 * handler. Starting swaps in the pause icon and schedules that runnable 100 ms later.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

import androidx.core.content.ContextCompat

import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R

class PlayPauseClickListener(
    private val activity: LeadDetailsCRMActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(
            156, activity.lead.idNegociacao
        )
        val mediaPlayer = activity.mediaPlayer
        val mHandler = activity.mHandler
        // A null player gives null here, so it takes the start branch, where only the icon
        // changes.
        if (mediaPlayer?.isPlaying == true) {
            activity.binding?.imagePlayPause?.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.ic_play_recorded_audio)
            )
            activity.mediaPlayer?.pause()
            if (activity.mRunnable != null) {
                mHandler.removeCallbacks(activity.mRunnable!!)
            }
        } else {
            activity.binding?.imagePlayPause?.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.ic_pause_whats)
            )
            activity.mediaPlayer?.start()
            activity.mRunnable?.let { mHandler.postDelayed(it, 100) }
        }
    }

}
