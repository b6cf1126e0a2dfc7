/*
 * Signals valid sensor values on the activity's UI thread once a capture session is configured. A
 * failed configuration does nothing, so that signal never arrives.
 */
package com.torritec.sdk.camerax

import android.hardware.camera2.CameraCaptureSession

internal class CameraXProcessorImplStateCallback(private val processor: CameraXProcessorImpl) : CameraCaptureSession.StateCallback() {

    override fun onConfigureFailed(session: CameraCaptureSession) {

    }

    override fun onConfigured(session: CameraCaptureSession) {
        processor.activity.runOnUiThread {
            processor.sensorsCallback?.onSensorValuesValid()
        }
    }
}
