/*
 * Supplies a new, empty MutableLiveData of ImageProxy frames on every invocation, so nothing is
 * shared between calls.
 */
package com.torritec.sdk.camerax

import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData

internal
object CameraXProcessorImplCameraLiveFrames : Function0<MutableLiveData<ImageProxy>> {
    override fun invoke(): MutableLiveData<ImageProxy> {
        return MutableLiveData()
    }
}
