/*
 * Contract that, given a zoom level, returns the lens to switch to next.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

import com.torritec.sdk.camera.cameranew.controls.lenses.models.CameraLens

interface NextLensDetector {
    fun detectNextLens(zoomLevel: Float): CameraLens
}
