/*
 * Holds the latest Y and Z angle readings and checks each against a band of normal plus or minus
 * threshold. Callers write currentY and currentZ directly, and stopTracking puts both back to
 * their normal values so they read as valid.
 */
package com.dalmedor.camera.preview.trackers

internal class DeviceLevelTrackerImpl(
    private val normalDegreesForZ: Float,
    private val thresholdDegreesForZ: Float,
    private val normalDegreesForY: Float,
    private val thresholdDegreesForY: Float,
) : DeviceLevelTracker {
    override var currentZ: Double = normalDegreesForZ.toDouble()
    override var currentY: Double = normalDegreesForY.toDouble()

    override fun isYAxisValid(): Boolean {
        // Closed range with both ends included. For example, normal 90 and threshold 5 accept 85.0
        // through 95.0. The reading is narrowed to Float before comparing.
        return currentY.toFloat() in normalDegreesForY - thresholdDegreesForY..normalDegreesForY + thresholdDegreesForY
    }

    override fun isZAxisValid(): Boolean {
        return currentZ.toFloat() in normalDegreesForZ - thresholdDegreesForZ..normalDegreesForZ + thresholdDegreesForZ
    }

    override fun stopTracking() {
        currentZ = normalDegreesForZ.toDouble()
        currentY = normalDegreesForY.toDouble()
    }
}
