/*
 * Photo capture operations: taking a picture into a file, flash and aspect ratio.
 */
package com.torritec.sdk.camerax.controllers

import java.io.File

interface CameraPhotoFragment {
    fun takePicture(path: File)
    fun setFlashOn(flashOn: Boolean)
    fun setTargetAspectRatio(ratio: Double)
}
