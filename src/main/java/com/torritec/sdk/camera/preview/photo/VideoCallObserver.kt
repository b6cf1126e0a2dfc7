/*
 * Reacts to the result of starting a video call on a VideoAcceptTermActivity, stopping its loading
 * indicator first in every case. A VideoCallResponseModel opens VideoActivity with the activity's
 * client, vehicle and schedule data plus the response's token and meeting id, then finishes the
 * term screen; an ErrorVideoCallModel toasts its first message, null toasts a generic error, and
 * any other value is ignored.
 */
package com.torritec.sdk.camera.preview.photo

import android.app.ActivityOptions
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.crm.domain.error.ErrorVideoCallModel
import br.com.brabeza.cockpit.crm.domain.leadDetail.VideoCallResponseModel
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoAcceptTermActivity
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class VideoCallObserver(private val activity: AppCompatActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (activity as VideoAcceptTermActivity).apply {
            stopLoading()
            when(response) {
                is VideoCallResponseModel -> {
                    Intent(this, VideoActivity::class.java).apply {
                        putExtra("clientName", clientName)
                        putExtra("vehicle", vehicleData)
                        putExtra("twilioAccessToken", response.joinInfo.attendee.jwtToken)
                        putExtra("roomName", response.meetingId)
                        putExtra("onlineSchedule", onlineSchedule)
                    }.also {
                        // The launch uses request code 63 with a custom slide animation, and
                        // finish then closes this screen right after it.
                        startActivityForResult(
                            it,
                            63,
                            ActivityOptions.makeCustomAnimation(
                                this,
                                R.anim.slide_in,
                                R.anim.slide_in_finish
                            ).toBundle()
                        )
                        finish()
                    }
                }

                is ErrorVideoCallModel -> {
                    // Only the first message is shown; an empty list shows nothing.
                    if (response.messages.isNotEmpty()) {
                        toast(response.messages[0])
                    }
                }

                null -> toast(activity.getString(R.string.error_when_trying_to_start_videocall))
                else -> {}
            }
        }
    }
}
