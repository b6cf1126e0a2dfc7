/*
 * Defers one of three callbacks as a Runnable. The kind given at construction decides which cast
 * run performs, so a target of the wrong type throws ClassCastException.
 */
package com.torritec.sdk.camerax

import androidx.camera.camera2.internal.compat.ApiCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat

import com.melsatra.sdkmedia.player.listener.PlayerViewListener

// Kind 0 marks the sensor values of a CameraXProcessorImpl as valid; kind 1 forwards camera access priority changes; any other kind notifies a PlayerViewListener
internal
class CameraXProcessorImplStateCallbackLambda0(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as CameraXProcessorImpl).sensorsCallback?.onSensorValuesValid()
            // The wrapper's inner callback is taken out and passed to the API 29 compat helper,
            // rather than the wrapper itself.
            1 -> ApiCompat.Api29Impl.onCameraAccessPrioritiesChanged(
                (target as CameraManagerCompat.AvailabilityCallbackExecutorWrapper).mWrappedCallback
            )
            else -> (target as PlayerViewListener).onReleaseCameraPipeline()
        }
    }
}
