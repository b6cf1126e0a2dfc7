package com.torritec.sdk.camerax.controllers

/**
 * Exposition of camera fragment capabilities - video recording.
 */
interface VideoRecordingController {
    /**
     * Method for stopping video recording if it is in progress.
     */
    fun stopVideoRecording()
}
