/*
 * Adapts ImageCapture's saved-file callback to two lambdas. Errors are forwarded as plain
 * exceptions, and a successful save reports readiness without passing on the output results.
 */
package com.torritec.sdk.camerax

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

internal
class CameraXProcessorImplTakePictureCallback(private val onError:(exc: Exception)->Unit, private val onMediaReady:()->Unit): ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        onError.invoke(exc)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        onMediaReady.invoke()
    }

}
