/*
 * Contract for measuring rotation relative to a start angle.
 */
package com.dalmedor.camera.preview.trackers

internal interface RotationTracker {
    fun isTracking() : Boolean
    fun startTracking(currentDegrees: Double)
    fun stopTracking()
    fun track(currentDegrees: Double)
    fun getCurrentRotation(): Double
}
