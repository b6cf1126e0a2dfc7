/*
 * Derives each lens's minimum zoom from the slider manager's min, default and max values, and the
 * wide lens starts at the slider minimum.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

import com.torritec.sdk.camera.cameranew.controls.lenses.models.CameraLens
import com.torritec.sdk.camerax.managers.SliderValuesManager

class LensMinZoomDetectorImpl(private val zoomValuesManager: SliderValuesManager) :
    LensMinZoomDetector {

    override fun detectMinZoom(lens: CameraLens): Float {
        return when (lens) {
            CameraLens.LENS_WIDE -> zoomValuesManager.minValue
            // Multiplies the default by the lens multiplier, then caps the result at maxValue:
            // a default of 1.0 and a max of 10.0 give 1.0 here and 2.0 for LENS_2X.
            CameraLens.LENS_1X -> (zoomValuesManager.defaultValue * LENS_1X_MULTIPLIER).coerceAtMost(zoomValuesManager.maxValue)
            CameraLens.LENS_2X -> (zoomValuesManager.defaultValue * LENS_2X_MULTIPLIER).coerceAtMost(zoomValuesManager.maxValue)
        }
    }

    companion object {
        private const val LENS_1X_MULTIPLIER = 1f
        private const val LENS_2X_MULTIPLIER = 2f
    }
}
