/*
 * Picks the showing lens by comparing the zoom level against each lens's minimum zoom, taken from
 * the injected LensMinZoomDetector.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

import com.torritec.sdk.camera.cameranew.controls.lenses.models.CameraLens

class CurrentShowingLensDetectorImpl(
    private val lensMinZoomDetector: LensMinZoomDetector
) : CurrentShowingLensDetector {

    override fun detect(zoomLevel: Float): CameraLens {
        return when {
            // Boundaries go to the higher lens: with minimums of 1.0 and 2.0, a zoom of 2.0 gives
            // LENS_2X.
            zoomLevel < lensMinZoomDetector.detectMinZoom(CameraLens.LENS_1X) -> CameraLens.LENS_WIDE
            zoomLevel < lensMinZoomDetector.detectMinZoom(CameraLens.LENS_2X) -> CameraLens.LENS_1X
            else -> CameraLens.LENS_2X
        }
    }
}
