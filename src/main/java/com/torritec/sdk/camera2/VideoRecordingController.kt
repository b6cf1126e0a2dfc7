/*
 * Contract with a single call that stops video recording.
 */
package com.torritec.sdk.camera2

interface VideoRecordingController {
    fun stopVideoRecording()
}
