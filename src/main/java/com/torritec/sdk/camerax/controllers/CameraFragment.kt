/*
 * Contract for a camera fragment that exposes its hosting Fragment, selects and opens a camera by
 * id, and holds the configuration and manual control values a host sets or reads: focus, white
 * balance, zoom and exposure. Events come back through the CameraFragmentCallback given to
 * setCallback.
 */
package com.torritec.sdk.camerax.controllers

import androidx.fragment.app.Fragment

interface CameraFragment {

    // Fragment
    val fragment: Fragment
    var cameraId: String?

    // Configuration values
    var initialZoomValue: Float?
    var pinchToZoomGestureEnabled: Boolean

    // AutoFocus
    var isAutoFocusContinuous: Boolean
    var manualFocusMode: Boolean
    var manualWhiteBalanceMode: Boolean

    fun openCamera(cameraId: String)
    fun setPreferredDeviceCameras(deviceCameras: Map<String, String>)
    fun setCallback(callback: CameraFragmentCallback)

    /** RANDOM MANUAL PARAMS */

     //FocusDiopter
    var focusDiopter: Float
    var currentFocusDiopter: Float
    // WB
    var isAWBOn: Boolean
    var whiteBalanceTemp: Int
    var currentWhiteBalanceTemp: Int

    //Zoom
    var zoomFactor: Float

    //Exposure
    var manualExposureMode: Boolean
    var isAutoExposure: Boolean
    var expComp: Int
    var iso: Int
    var currentIso: Int
    var shutterSpeed: Long
    var currentShutterSpeed: Long
}
