/*
 * Video-capturing camera fragment that sends each recording control to the optional
 * cameraProcessor and passes the processor's recording events back to cameraFragmentCallback on
 * the UI thread. Its audio flag decides both which permissions are requested and whether audio is
 * recorded.
 */
package com.torritec.sdk.camerax

import android.Manifest
import com.torritec.sdk.camerax.controllers.CameraVideoFragment
import com.torritec.sdk.data.error.TorriTecError
import java.io.File

internal class CameraXVideoFragment : BaseCameraXFragment(), CameraVideoFragment {

    override val captureVideo: Boolean = true
    override var isRecordingVideo: Boolean = false
    override var isRecordAudio: Boolean = false
    override var isVideoStabilizationOn: Boolean = true

    override fun getRequiredPermissions(): List<String> {
        val permissions = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // RECORD_AUDIO is added only when audio is enabled, so isRecordAudio must be set before
        // permissions are requested; with it false the list holds just CAMERA and
        // WRITE_EXTERNAL_STORAGE.
        if (isRecordAudio) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        return permissions
    }

    /**
     * With no cameraProcessor the call does nothing, and the elvis to Unit keeps the expression
     * body typed Unit.
     */
    override fun pauseRecordingVideo() = cameraProcessor?.pauseRecordingVideo() ?: Unit

    override fun resumeRecordingVideo() = cameraProcessor?.resumeRecordingVideo() ?: Unit

    override fun setVideoStabilization() = cameraProcessor?.setVideoStabilizationOn(isVideoStabilizationOn) ?: Unit

    override fun startRecordingVideo(file: File) {
        // The flag is set before delegating, and videoCallback is passed so the processor reports
        // events back here.
        isRecordingVideo = true
        cameraProcessor?.startRecordingVideo(file, isRecordAudio, videoCallback)
    }

    override fun stopRecordingVideo() {
        isRecordingVideo = false
        cameraProcessor?.stopRecordingVideo()
    }

    /**
     * Events are posted with runOnUiThread, and they are dropped when the fragment has no
     * activity.
     */
    private val videoCallback = object: CameraProcessor.VideoCallback {
        override fun onCaptureStart() {
            activity?.runOnUiThread {
                cameraFragmentCallback?.onCaptureStart()
            }
        }

        override fun onCaptureStop() {
            activity?.runOnUiThread {
                cameraFragmentCallback?.onCaptureStop()
            }
        }

        override fun onCapturePause() {
            activity?.runOnUiThread {
                cameraFragmentCallback?.onCapturePause()
            }
        }

        override fun onCaptureResume() {
            activity?.runOnUiThread {
                cameraFragmentCallback?.onCaptureResume()
            }
        }

        override fun onMediaReady(mediaFile: File) {
            activity?.runOnUiThread {
                cameraFragmentCallback?.onMediaReady(mediaFile)
            }
        }

        // Errors skip the UI-thread hop and are wrapped with code 9 for reportError.
        override fun onError(error: Throwable) {
            reportError(
                TorriTecError(9, "error capture video", error)
            )
        }
    }
}
