/*
 * Drives joining and ending an online video meeting. Each action creates a LeadsCRMProvider
 * against the video-meeting base URL, enqueues the call, and its callback posts the result to
 * connectToRoom or disconnetRoom, which the screen observes.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OnlineVisit
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.network.provider.BrabezaNetworkProvider

class VideoCallViewModel: ViewModel() {
    /**
     * Holds the success payload, an ErrorVideoCallModel or null, so observers must check its type.
     */
    val connectToRoom = MutableLiveData<Any>()
    val disconnetRoom = MutableLiveData<Boolean>()

    /** Joins the buyer's online meeting; the answer (token and room) arrives in connectToRoom. */
    fun joinMeeting(context: Context, onlineSchedule: OnlineVisit, buildConstants: BuildConstants) {
        // The request parameters carry only the visit's meetingId under the key "meetingId".
        val params = hashMapOf<String, Any>("meetingId" to onlineSchedule.meetingId)
        provider(context, buildConstants).joinMeeting(params).enqueue(JoinMeetingCallback(this))
    }

    /** Ends the meeting for both sides; disconnetRoom tells whether the server took it. */
    fun endMeeting(context: Context, meetingId: String, buildConstants: BuildConstants) {
        // The meeting id goes into the relative path under the video-meeting base URL, with an
        // empty map as the remaining argument.
        provider(context, buildConstants).endMeeting("api/videoconference/meeting/$meetingId", hashMapOf())
            .enqueue(EndMeetingCallback(this))
    }

    /**
     * Builds a new Retrofit client and service on every call rather than keeping one.
     */
    private fun provider(context: Context, buildConstants: BuildConstants) =
        BrabezaNetworkProvider(context).getRetrofit(buildConstants.BASE_URL_VIDEOMEETING)
            .create(LeadsCRMProvider::class.java)
}
