/*
 * Click handler that, for classId 0, turns the VideoActivity's local video track on or off and
 * keeps the UI in step. The switch-camera button and the local thumbnail are shown only while
 * video is enabled, and the button icon shows the new state. Any other classId invokes target as a
 * () -> Unit callback.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.view.View

import androidx.core.content.ContextCompat

import br.com.brabeza.webmotorsrevendedor.production.R

class VideoActivityCameraToggleClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (classId) {
            0 -> {
                val activity = target as VideoActivity
                // Enable/disable the local video track
                val localVideoTrack = activity.localVideoTrack
                // With no local video track the click does nothing, so the icon and view
                // visibility stay as they were.
                localVideoTrack?.let {
                    val enable = !it.isEnabled
                    it.enable(enable)
                    val icon: Int = if (enable) {
                        activity.binding?.ivSwitchCamera?.visibility = View.VISIBLE
                        activity.binding?.includeContentVideoTwilio?.thumbnailVideoView?.visibility = View.VISIBLE
                        R.drawable.ic_btn_camera_on
                    } else {
                        activity.binding?.ivSwitchCamera?.visibility = View.GONE
                        activity.binding?.includeContentVideoTwilio?.thumbnailVideoView?.visibility = View.GONE
                        R.drawable.ic_btn_camera_off
                    }

                    activity.binding?.ivLocalVideo?.setImageDrawable(
                        ContextCompat.getDrawable(activity,
                            icon
                        )
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }

    }

}
