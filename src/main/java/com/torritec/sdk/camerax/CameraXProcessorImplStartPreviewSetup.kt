/*
 * Suspends while the processor runs setupCamera with the given readiness callback, and returns
 * whatever that call returns.
 */
package com.torritec.sdk.camerax

import com.torritec.sdk.camerax.managers.SliderValuesManager

internal
suspend fun
startPreviewSetup(
    processor: CameraXProcessorImpl,
    onCameraReady: (lensFacing:String, success:Boolean, sliderValuesManager: SliderValuesManager?)->Unit
) = processor.setupCamera(onCameraReady)
