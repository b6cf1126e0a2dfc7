/*
 * Declares the contract for the manual sensor panel. The camera screen supplies current values,
 * supported ranges, and which adjustment buttons to show, and the panel reports user changes,
 * close and reset through Callback. Exposure is reported as ISO and shutter speed together, and
 * zoom is set as a Float but reported back as a Double.
 */
package com.torritec.sdk.camera.cameranew.controls

import android.util.Range
import androidx.fragment.app.Fragment

interface CameraSensorControls {

    val fragment: Fragment

    fun setCallback(callback: Callback)

    fun setCurrentIso(iso: Int)

    fun setCurrentShutterSpeed(shutterSpeedNs: Long)

    fun setCurrentWhiteBalanceTemp(temp: Int)

    fun setCurrentFocusDistance(focusDistance: Float)

    fun setCurrentZoom(zoom: Float)

    fun setMaxZoom(maxZoom: Float)

    fun setHasExposureButton(hasExposureButton: Boolean)

    fun setHasWhiteBalanceButton(hasWhiteBalanceButton: Boolean)

    fun setHasFocusButton(hasFocusButton: Boolean)

    fun setHasZoomButton(hasZoomButton: Boolean)

    fun setFocusDistanceRange(range: Range<Float>)

    fun setShutterSpeedRange(range: Range<Long>)

    fun setIsoRange(range: Range<Int>)

    fun setWhiteBalanceTemperatureRange(range: Range<Int>)

    interface Callback {

        fun onZoomChanged(zoom: Double)

        fun onExposureChanged(iso: Int, shutterSpeedNs: Long)

        fun onWhiteBalanceTempChanged(temp: Int)

        fun onFocusDistanceChanged(focusDistance: Float)

        fun onCloseButtonClicked()

        fun onResetRequested()

    }

}
