/*
 * Creates an AudioFocusRequest builder that asks for transient focus. AudioFocusRequest exists
 * only from API 26, and lint's check for this is suppressed here.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.annotation.SuppressLint
import android.media.AudioFocusRequest
import android.media.AudioManager

@SuppressLint("NewApi")
internal fun createTransientFocusRequestBuilder(): AudioFocusRequest.Builder {
    return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
}
