/*
 * Handles the Retrofit result of sending a recorded audio for the lead. Failures and non-2xx
 * responses share one path that shows an error toast, re-enables the send button and stops the
 * refresh spinner. A 2xx response records tracking, swaps the recorded-audio area back to the
 * recording view and reloads the lead details.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback enviar aúdio
 */
internal class RecordedAudioCallback(
    private val activity: LeadDetailsCRMActivity
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val message = activity.getString(R.string.error_trying_to_send_audio)
        activity.toast(message)

        // Both outcomes restore the send button, so it can be pressed again once this call ends.
        activity.binding?.sendRecordedAudio?.isClickable = true
        activity.binding?.sendRecordedAudio?.isEnabled = true
        activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
    }

    /**
     * A successful response is treated as sent: tracking fires and the recording view returns.
     * An HTTP error is handled as a failure.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            // A 500 reply, for example, reaches onFailure as a Throwable with the message "HTTP
            // 500", which onFailure does not display.
            onFailure(call, Throwable("HTTP ${response.code()}"))
            return
        }
        SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(157, activity.lead.idNegociacao)

        activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
        activity.binding?.recordedAudioArea?.visibility = View.GONE
        activity.binding?.linearWhiteLayout?.visibility = View.VISIBLE
        activity.binding?.recordingView?.visibility = View.VISIBLE
        activity.binding?.recordingView?.bringToFront()
        activity.reloadDetails()
        activity.binding?.sendRecordedAudio?.isClickable = true
        activity.binding?.sendRecordedAudio?.isEnabled = true
    }

}
