/*
 * Adds setup and live preview to the camera contract: init takes the application, a temp
 * directory, and connection and log callbacks, while startPreview, setPipeline and stopPreview
 * drive the preview stream.
 */
package com.torritec.sdk.camera360.vm.service

import android.app.Application

internal interface InstaService : BaseCamera360Service {
    suspend fun init(
        application: Application,
        tempDir: String,
        stabilizationEnabled: Boolean = false,
        onCameraConnected: () -> Unit,
        onCameraConnectError: (Throwable) -> Unit,
        onLog: (String) -> Unit
    )

    suspend fun startPreview(onStreamOpened: (Any) -> Unit, onStreamClosed: () -> Unit)
    suspend fun setPipeline(previewPipeline: Any?)
    suspend fun stopPreview()
}
