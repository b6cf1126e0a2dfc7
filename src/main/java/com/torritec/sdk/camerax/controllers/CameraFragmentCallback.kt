/*
 * Events a camera fragment reports to its host: surface size, the camera list, errors, lifecycle,
 * camera readiness, capture start, stop, pause and resume, the finished media file, updated manual
 * control values, and log messages.
 */
package com.torritec.sdk.camerax.controllers

import com.torritec.sdk.camerax.CameraInfo
import com.torritec.sdk.camerax.managers.SliderValuesManager
import java.io.File

interface CameraFragmentCallback {
    fun onTextureAvailable(width: Int, height: Int)
    fun onCameraList(cameraList: List<CameraInfo>)

    fun onError(error: Throwable)

    fun onSensorValuesValid()
    fun onFragmentResume()
    fun onFragmentPause()

    fun onCameraReady(cameraId: String?, isReady: Boolean)
    /**
     * Readiness overload that also hands over a SliderValuesManager.
     */
    fun onCameraReady(cameraId: String?, isReady: Boolean, zoomManager: SliderValuesManager?)

    /**
     * CameraXVideoFragment forwards these and onMediaReady on the UI thread.
     */
    fun onCaptureStart()
    fun onCaptureStop()
    fun onCapturePause()
    fun onCaptureResume()

    fun onMediaReady(mediaFile: File)

    fun onZoomLevelUpdated(zoom: Float)
    fun onFocusDiopterUpdated(focusDiopter: Float)
    fun onWhiteBalanceTempUpdated(temp: Int)
    fun onIsoUpdated(iso: Int)
    fun onShutterSpeedUpdated(shutterSpeed: Long)

    fun log(message: String)
}
