/*
 * Contract that maps a zoom level to the currently showing lens.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

import com.torritec.sdk.camera.cameranew.controls.lenses.models.CameraLens

interface CurrentShowingLensDetector {
    fun detect(zoomLevel: Float): CameraLens
}
