/*
 * Turns user drags on the audio waveform bar into a seek. The bar's percentage becomes a playback
 * time, which is shown in the label and applied to the player.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import com.masoudss.lib.SeekBarOnProgressChanged
import com.masoudss.lib.WaveformSeekBar

class InflateWaveProgressListener(val activity : LeadDetailsCRMActivity): SeekBarOnProgressChanged{
    override fun onProgressChanged(
        waveformSeekBar: WaveformSeekBar,
        progress: Float,
        fromUser: Boolean
    ) {
        // Changes not made by the user are ignored.
        if (fromUser) {
            // Pause progress updates while the user seeks
            if (activity.mRunnable != null) activity.mHandler.removeCallbacks(activity.mRunnable!!)

            // Update audio progress
            val mSeconds = (activity.mediaPlayer?.duration ?: 0) / 1000.0f
            // Progress is treated as a percentage of the duration. For example, 180000 ms of audio
            // at progress 50 gives 180 * 50 / 100 * 1000 = 90000 ms. With no player the target is
            // 0.
            val sek = mSeconds * progress / 100 * 1000
            activity.binding?.wave?.progress = progress
            activity.binding?.textProgressAudio?.text =
                LeadDetailsCRMActivity.audioTime(sek.toInt())
            activity.mediaPlayer?.seekTo(sek.toInt())
            if (activity.mRunnable != null) {
                activity.mHandler.postDelayed(
                    activity.mRunnable!!,
                    100
                )
            }
        }
    }
}
