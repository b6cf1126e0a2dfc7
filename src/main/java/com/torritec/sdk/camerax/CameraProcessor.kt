/*
 * Describes a camera backend that a UI drives: it binds to a preview view and lifecycle, opens a
 * camera by id, takes pictures, and records video that can be paused and resumed. It also exposes
 * manual controls for exposure, ISO, white balance, focus, flash, zoom and stabilization. init
 * reports readiness through a callback that carries a camera id, a 10-bit support flag and a
 * SliderValuesManager. Sensor readings flow back through SensorsCallback, and recording events
 * flow back through VideoCallback.
 */
package com.torritec.sdk.camerax

import android.view.View
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.camerax.controllers.LinearlyZoomable
import com.torritec.sdk.camerax.managers.SliderValuesManager
import java.io.File

interface CameraProcessor : LinearlyZoomable {
    val previewImageAnalysisLiveData: MutableLiveData<Unit?>
    val maxZoomLevel: Float
    val minZoomLevel: Float

    var zoomFactor: Float

    var sensorsCallback: SensorsCallback?
    var isAutoExposure: Boolean
    fun openCamera(cameraId: String)

    fun init(
        previewView: View,
        lifecycleOwner: LifecycleOwner,
        captureVideo: Boolean,
        onCameraReady: (cameraId: String, supports10bitMode: Boolean, sliderValuesManager: SliderValuesManager) -> Unit
    )

    fun takePicture(path: File, onMediaReady: () -> Unit, onError: (exception: Exception) -> Unit)
    /**
     * callback is nullable, so recording may start with no listener for its events.
     */
    fun startRecordingVideo(file: File, audioEnabled: Boolean, callback: VideoCallback?)

    fun resumeRecordingVideo()
    fun pauseRecordingVideo()
    fun stopRecordingVideo()

    fun shutdown()

    val isPreviewUseCaseBound: Boolean

    var isAutoFocusContinuous: Boolean

    var shutterSpeed: Long
    var iso: Int
    var whiteBalanceTemp: Int

    var focusDiopter: Float

    var flashOn: Boolean

    var isAWBOn: Boolean
    var manualExposureMode: Boolean
    var manualWhiteBalanceMode: Boolean
    var manualFocusMode: Boolean

    var pinchToZoomGestureEnabled: Boolean

    var targetAspectRatio: Double
    var expComp: Int

    var isVideoStabilizationOn: Boolean
    val cameraLiveFrames: LiveData<ImageProxy?>

    /**
     * Listener for the recording lifecycle: onMediaReady hands over the finished file, and onError
     * passes on any failure.
     */
    interface VideoCallback {
        fun onCaptureStart()
        fun onCaptureStop()

        fun onCapturePause()

        fun onCaptureResume()

        fun onMediaReady(mediaFile: File)

        fun onError(error: Throwable)
    }

    interface SensorsCallback {
        fun onWhiteBalanceTempUpdated(temp: Int)
        fun onIsoUpdated(iso: Int)
        fun onShutterSpeedUpdated(shutterSpeed: Long)
        fun onFocusDiopterUpdated(focusDiopter: Float)
        fun onZoomLevelUpdated(zoom: Float)
        fun onSensorValuesValid()
    }
}
