/*
 * Cycles through a fixed ring, WIDE to 1X to 2X and back to WIDE, starting from the lens the
 * injected detector reports.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

import com.torritec.sdk.camera.cameranew.controls.lenses.models.CameraLens

internal class NextLensDetectorImpl(
    private val currentShowingLensDetector: CurrentShowingLensDetector
) : NextLensDetector {

    override fun detectNextLens(zoomLevel: Float): CameraLens {
        // With 2X starting at 2.0, a zoom of 2.5 yields WIDE.
        return when (currentShowingLensDetector.detect(zoomLevel)) {
            CameraLens.LENS_WIDE -> CameraLens.LENS_1X
            CameraLens.LENS_1X -> CameraLens.LENS_2X
            CameraLens.LENS_2X -> CameraLens.LENS_WIDE
        }
    }
}
