/*
 * Audio focus listener that accepts every focus change without reacting, so nothing is paused or
 * ducked by it.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.media.AudioManager

class VideoActivityAudioFocusListener : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are intentionally ignored.
    }

}
