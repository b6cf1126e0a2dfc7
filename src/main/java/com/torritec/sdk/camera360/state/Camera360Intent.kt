/*
 * Lists the commands a caller can send to a 360 camera: start or stop the preview, or take a
 * photo.
 */
package com.torritec.sdk.camera360.state

import com.torritec.sdk.common.mvi.IIntent
import java.io.File

sealed class Camera360Intent : IIntent {
    data object StartPreview : Camera360Intent()
    data object StopPreview : Camera360Intent()
    data class TakePhoto(
        val destFile: File?,
        val hdrEnabled: Boolean,
        val deleteFileAfterDownload: Boolean
    ) : Camera360Intent()
}
