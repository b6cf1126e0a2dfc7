/*
 * Defers a single callback as a Runnable. For kind 0 the white balance is read when run executes,
 * not at construction, and a null sensorsCallback makes it a no-op.
 */
package com.torritec.sdk.camerax

import com.melsatra.sdkmedia.player.listener.PlayerViewListener

// Kind 0 reports the white balance of a CameraXProcessorImpl; any other kind notifies a PlayerViewListener
internal
class CameraXProcessorImplCaptureCallbackLambda3(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val impl = target as CameraXProcessorImpl
                impl.sensorsCallback?.onWhiteBalanceTempUpdated(impl.currentSensorWhiteBalanceTemp)
            }
            else -> (target as PlayerViewListener).onLoadingFinish()
        }
    }
}
