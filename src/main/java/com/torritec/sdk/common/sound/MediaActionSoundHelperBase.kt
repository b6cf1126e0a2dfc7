/*
 * Creates one MediaActionSound on the first load or play and reuses it. close releases it and
 * clears the field, so a later call creates a fresh one.
 */
package com.torritec.sdk.common.sound

import android.content.Context
import android.media.MediaActionSound

/** The system's camera sounds: loaded ahead so that the shutter plays without delay. */
class MediaActionSoundHelperBase(private val context: Context) : MediaActionSoundHelper {

    private var mediaActionSound: MediaActionSound? = null

    private fun sound(): MediaActionSound = mediaActionSound ?: MediaActionSound().also { mediaActionSound = it }

    override fun load(soundName: Int) {
        sound().load(soundName)
    }

    override fun play(soundName: Int) {
        sound().play(soundName)
    }

    override fun close() {
        mediaActionSound?.release()
        mediaActionSound = null
    }
}
