/*
 * Requests audio focus with a prebuilt AudioFocusRequest and discards the grant result that the
 * manager returns.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.annotation.SuppressLint
import android.media.AudioFocusRequest
import android.media.AudioManager

@SuppressLint("NewApi")
internal fun requestAudioFocus(manager: AudioManager, request: AudioFocusRequest) {
    manager.requestAudioFocus(request)
}
