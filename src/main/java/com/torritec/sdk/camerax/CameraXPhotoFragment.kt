/*
 * Still-photo camera screen: it turns off video capture and forwards flash, aspect-ratio and
 * capture calls to the shared cameraProcessor, which does nothing while null.
 */
package com.torritec.sdk.camerax

import android.Manifest
import com.torritec.sdk.camerax.controllers.CameraPhotoFragment
import com.torritec.sdk.data.error.TorriTecError
import java.io.File

internal class CameraXPhotoFragment : BaseCameraXFragment(), CameraPhotoFragment {
    override val captureVideo = false

    override fun getRequiredPermissions(): MutableList<String> {
        return mutableListOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun setFlashOn(flashOn: Boolean) {
        cameraProcessor?.setFlashOn(flashOn)
    }

    override fun setTargetAspectRatio(ratio: Double) {
        cameraProcessor?.targetAspectRatio = ratio

    }

    override fun takePicture(path: File) {

        cameraProcessor?.takePicture(path, {
            // The saved file is handed on via the UI thread and dropped if the fragment has no
            // activity.
            activity?.runOnUiThread {
                cameraFragmentCallback?.onMediaReady(path)
            }
        }, {
            // A failed save is reported with code 8 and the underlying cause.
            reportError(TorriTecError(8, "error saving captured file", it))
        })

    }
}
