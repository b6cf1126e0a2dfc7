/*
 * Adds 360-camera device info, HDR and delete-after-download flags, and capture to a given file to
 * the camera fragment contract.
 */
package com.torritec.sdk.camera360.view

import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.camerax.controllers.CameraFragment
import java.io.File

interface Camera360Fragment :CameraFragment {
    val deviceInfo: DeviceInfo?

    var hdrEnabled: Boolean

    var deleteFileAfterDownload: Boolean

    fun takePicture(destFile: File)
}
