/*
 * Zero-argument callback that, when invoked, stops the activity's video recording only if its
 * captured overlay mode is VIDEO_CAPTURING, and otherwise does nothing.
 */
package com.torritec.sdk.camera.cameranew.main2

import com.dalmedor.camera.preview.models.OverlayMode

internal class CameraActivityDeviceMotionOverlayAction(private val mode: OverlayMode, private val activity: CameraActivity) : () -> Unit {
    override fun invoke() {
        if (mode == OverlayMode.VIDEO_CAPTURING) {
            activity.stopVideoRecording()
        }
    }
}
