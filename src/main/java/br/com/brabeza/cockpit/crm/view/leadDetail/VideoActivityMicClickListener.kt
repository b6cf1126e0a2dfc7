/*
 * Click handler shared by two screens. For classId 0 it mutes or unmutes the VideoActivity's local
 * audio track and swaps the mute icon to match. For other classIds it focuses the
 * SendMessageActivityCRM message field and shows the soft keyboard. Each branch casts the activity
 * and throws ClassCastException if it is the other type.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.webmotorsrevendedor.production.R

class VideoActivityMicClickListener(private val activity: BaseActivity, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (classId) {
            0 -> {
                val activity = activity as VideoActivity
                // Enable/disable the local audio track.
                val localAudioTrack = activity.localAudioTrack
                // Does nothing when there is no local audio track, so the icon stays unchanged.
                localAudioTrack?.let {
                    val enable = !it.isEnabled
                    it.enable(enable)
                    val icon: Int = if (enable) {
                        R.drawable.ic_btn_microphone_on
                    } else {
                        R.drawable.ic_btn_microphone_off
                    }
                    activity.binding?.ivMute?.setImageDrawable(
                        ContextCompat.getDrawable(activity,
                            icon
                        )
                    )
                }
            }
            else -> {
                val activity = activity as SendMessageActivityCRM
                // Focus is requested first so the keyboard attaches to the message field.
                // SHOW_IMPLICIT marks the request as not user-initiated, so the system may decline
                // to show the keyboard.
                activity.binding?.textToSend?.requestFocus()

                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding?.textToSend, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

}
