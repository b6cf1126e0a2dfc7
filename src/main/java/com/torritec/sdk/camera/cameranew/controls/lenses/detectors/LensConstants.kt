/*
 * Holds a single named float constant for lens zoom levels.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

object LensConstants {
    /**
     * Max ultra wide lens zoom level.
     */
    const val MAX_WIDE_LENS_ZOOM_LEVEL = 1.0F
}
