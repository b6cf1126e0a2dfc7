/*
 * Observes the preview's stream state and passes each change, with the stored processor and
 * readiness callback, to the processor's static handleStreamState.
 */
package com.torritec.sdk.camerax

import androidx.camera.view.PreviewView
import androidx.lifecycle.Observer

import com.torritec.sdk.camerax.managers.SliderValuesManager

internal
class CameraXProcessorImplLambda2(
    private val impl: CameraXProcessorImpl,
    private val onCameraReady: (lensFacing: String, success: Boolean, sliderValuesManager: SliderValuesManager?) -> Unit
) : Observer<PreviewView.StreamState> {
    override fun onChanged(streamState: PreviewView.StreamState) {
        CameraXProcessorImpl.handleStreamState(onCameraReady, impl, streamState)
    }
}
