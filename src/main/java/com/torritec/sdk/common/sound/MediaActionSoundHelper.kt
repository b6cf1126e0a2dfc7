package com.torritec.sdk.common.sound

/** Plays the camera's action sounds (the android.media.MediaActionSound codes). */
interface MediaActionSoundHelper {
    fun load(soundName: Int)

    fun play(soundName: Int)

    fun close()
}
