/*
 * Contract for a holder of Y and Z tilt readings with validity checks.
 */
package com.dalmedor.camera.preview.trackers

internal interface DeviceLevelTracker {
    var currentY: Double
    var currentZ: Double
    fun isYAxisValid(): Boolean
    fun isZAxisValid(): Boolean
    fun stopTracking()
}
