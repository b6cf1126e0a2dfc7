/*
 * Recording controls and flags, which CameraXVideoFragment implements by delegating to its camera
 * processor.
 */
package com.torritec.sdk.camerax.controllers

import java.io.File

interface CameraVideoFragment {
    var isRecordingVideo: Boolean

    var isRecordAudio: Boolean
    var isVideoStabilizationOn: Boolean

    fun pauseRecordingVideo()
    fun resumeRecordingVideo()
    fun startRecordingVideo(file: File)
    fun stopRecordingVideo()
}
