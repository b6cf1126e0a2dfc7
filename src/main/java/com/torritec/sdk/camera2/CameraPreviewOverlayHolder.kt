/*
 * Contract with two calls that start and stop a preview overlay.
 */
package com.torritec.sdk.camera2

interface CameraPreviewOverlayHolder {
    fun startOverlay()
    fun stopOverlay()
}
