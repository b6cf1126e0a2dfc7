/*
 * Contract for the lowest zoom value at which each CameraLens begins; current-lens detection
 * compares zoom levels against these values.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

import com.torritec.sdk.camera.cameranew.controls.lenses.models.CameraLens

interface LensMinZoomDetector {
    /**
     * Detects [CameraLens] min zoom value.
     * @param  lens the camera lens.
     * @return a min zoom preview value.
     */
    fun detectMinZoom(lens: CameraLens): Float
}
