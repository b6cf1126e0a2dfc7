/*
 * Shared contract of 360-camera services: optional device info and a suspending capture that
 * reports progress, the saved file or an error through callbacks.
 */
package com.torritec.sdk.camera360.vm.service

import com.torritec.sdk.camera360.v2.network.DeviceInfo
import java.io.File

internal interface BaseCamera360Service {
    fun getDeviceInfo(): DeviceInfo?

    suspend fun takePhoto(
        destFile: File,
        hdrEnabled: Boolean,
        deleteFileAfterDownload: Boolean,
        onProgress: (Int) -> Unit,
        onSuccess: (File) -> Unit,
        onFailure: (Throwable) -> Unit
    )
}
