/*
 * Measures how far a heading has turned since startTracking, as a value from 0 up to 360. Each
 * track call computes the new offset from the stored start, but stores it only when it differs
 * from the last stored offset by more than the minimum and less than the maximum threshold. Fields
 * are volatile so readings written on one thread are seen by another. Before startTracking, or
 * after stopTracking, track does nothing and getCurrentRotation returns 0.
 */
package com.dalmedor.camera.preview.trackers

import kotlin.math.abs

internal class RotationTrackerImpl(
    private val maxThresholdRotation: Float,
    private val minThresholdRotation: Float,
    private val isCounterClockwise: Boolean,
) : RotationTracker {

    @Volatile
    private var startPositionDegrees: Double? = null

    @Volatile
    private var currentDiffFromStartPositionInDegrees: Double = 0.0

    override fun isTracking(): Boolean {
        return startPositionDegrees != null
    }

    override fun startTracking(currentDegrees: Double) {
        startPositionDegrees = currentDegrees
    }

    override fun stopTracking() {
        startPositionDegrees = null
        currentDiffFromStartPositionInDegrees = 0.0
    }

    override fun track(currentDegrees: Double) {
        startPositionDegrees?.let { startPosition ->
            val invert = if (isCounterClockwise) 1 else -1
            // Start 10 and current 30 give ((10-30)*1+360)%360 = 340 when counterclockwise, and
            // ((-20)*-1+360)%360 = 20 otherwise. The +360 keeps the result non-negative as long as
            // the two angles are less than 360 apart.
            val currentDiffFromStartPositionInDegrees =
                ((startPosition - currentDegrees) * invert + 360) % 360
            val diffFromCurrentPosition =
                abs(currentDiffFromStartPositionInDegrees - this.currentDiffFromStartPositionInDegrees)
            // Both bounds are strict. Changes too small to pass the minimum are dropped, as are
            // jumps reaching the maximum, such as a wrap from 359 to 1, which counts as 358.
            if (diffFromCurrentPosition > minThresholdRotation && diffFromCurrentPosition < maxThresholdRotation) {
                this.currentDiffFromStartPositionInDegrees = currentDiffFromStartPositionInDegrees
            }
        }
    }

    override fun getCurrentRotation(): Double {
        return currentDiffFromStartPositionInDegrees
    }
}
