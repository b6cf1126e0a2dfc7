/*
 * Reads each completed capture's exposure time, sensitivity, focus distance and color correction
 * gains. It caches each value on the processor and notifies sensorsCallback only when that value
 * changes. Notifications are posted to the activity's UI thread, and each one reads the processor
 * field when it runs, so a newer frame's value may be the one reported. The gains are first
 * converted to a temperature by CameraUtils, and the color transform is stored on every frame.
 */
package com.torritec.sdk.camerax

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

import com.torritec.sdk.camera2.CameraUtils

internal class CameraXProcessorImplCaptureCallback(private val processor: CameraXProcessorImpl): CameraCaptureSession.CaptureCallback() {

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        super.onCaptureCompleted(session, request, result)

        // Exposure time is in nanoseconds. A result that omits a key leaves the cached value and
        // listener untouched.
        result.get(CaptureResult.SENSOR_EXPOSURE_TIME)?.let {
            if (processor.currentSensorShutterSpeed != it) {
                processor.currentSensorShutterSpeed = it
                processor.activity.runOnUiThread {
                    processor.sensorsCallback?.onShutterSpeedUpdated(processor.currentSensorShutterSpeed)
                }
            }
        }


        result.get(CaptureResult.SENSOR_SENSITIVITY)?.let {
            if (processor.currentSensorIso != it) {
                processor.currentSensorIso = it
                processor.activity.runOnUiThread {
                    processor.sensorsCallback?.onIsoUpdated(processor.currentSensorIso)
                }
            }
        }

        result.get(CaptureResult.LENS_FOCUS_DISTANCE)?.let {
            if (processor.currentSensorFocusDiopter != it) {
                processor.currentSensorFocusDiopter = it
                processor.activity.runOnUiThread {
                    processor.sensorsCallback?.onFocusDiopterUpdated(processor.currentSensorFocusDiopter)
                }
            }
        }


        result.get(CaptureResult.COLOR_CORRECTION_GAINS)?.let {
            val newTemp = CameraUtils.convertRggbToTemperature(it)

            if (processor.currentSensorWhiteBalanceTemp != newTemp) {
                processor.currentSensorWhiteBalanceTemp = newTemp
                processor.activity.runOnUiThread {
                    processor.sensorsCallback?.onWhiteBalanceTempUpdated(processor.currentSensorWhiteBalanceTemp)
                }
            }
        }

        // Unlike the values above, this field is overwritten on every frame, and it is set to null
        // when the result has no transform.
        processor.colorSpaceTransform = result.get(CaptureResult.COLOR_CORRECTION_TRANSFORM)
    }

}
