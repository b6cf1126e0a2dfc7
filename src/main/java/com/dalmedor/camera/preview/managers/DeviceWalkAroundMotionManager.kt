package com.dalmedor.camera.preview.managers

import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.DeviceMotionMessage
import com.dalmedor.camera.preview.observers.SensorDataObserver
import com.dalmedor.camera.preview.trackers.DeviceLevelTrackerImpl
import com.dalmedor.camera.preview.trackers.RotationTracker
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * This class extends DeviceTiltMotionManager to track and manage the motion of a device
 * during a walk-around motion. It tracks rotations in different directions and provides
 * feedback if the user's movement deviates from the expected pattern.
 *
 * It also checks the completion of the motion and whether the user is walking
 * too fast or too slow.
 *
 * @param sensorDataObserver Observes sensor data changes.
 * @param deviceLevelTracker Tracker to ensure the device remains in a stable position.
 * @param positiveRotationTracker Tracks positive rotations during the walk-around.
 * @param negativeRotationTracker Tracks negative rotations during the walk-around.
 * @param completionRotationTracker Tracks the final rotation near the end of the 360-degree motion.
 * @param walkAroundMaxTime Maximum time allowed for the walk-around motion (in milliseconds).
 * @param maxWalkAroundDegrees The target rotation for completing the walk-around motion.
 * @param directionThresholdDegree Threshold for stopping tracking if the user rotates in the wrong direction.
 * @param walkAroundSpeedThreshold Threshold for detecting if the user is walking too fast or too slow.
 */
internal class DeviceWalkAroundMotionManager(
    sensorDataObserver: SensorDataObserver,
    deviceLevelTracker: DeviceLevelTrackerImpl,
    private val positiveRotationTracker: RotationTracker,
    private val negativeRotationTracker: RotationTracker,
    private val completionRotationTracker: RotationTracker,
    private val walkAroundMaxTime: Long,
    private val maxWalkAroundDegrees: Float,
    private val directionThresholdDegree: Float,
    private val walkAroundSpeedThreshold: Float,
) : DeviceTiltMotionManager(sensorDataObserver, deviceLevelTracker) {

    /**
     * Assigned only in start(); stop() skips cancelling it when start() never ran.
     */
    private lateinit var mainTimer: Timer

    /**
     * Starts the walk-around motion tracking. Monitors the user's walking speed and reports
     * their progress toward completing the target rotation within the allotted time.
     *
     * @param callback Callback used to report motion status (progress, errors, completion).
     */
    override fun start(callback: StartCallback) {
        super.start(callback)
        val startTimeMillis = System.currentTimeMillis()
        mainTimer = Timer()
        // Fixed-rate scheduling with zero initial delay, so the first run happens almost at once,
        // with elapsed time near 0 ms. Each start() makes a new Timer, and stop() cancels only the
        // latest one.
        mainTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Calculate current rotation rate
                val rotationRate = getCurrentRotationRate(startTimeMillis)

                // Calculate rotation rate deviation from the ideal walking speed
                val rotationRateDeviation = getRotationRateDeviation(rotationRate)

                // Check if the user is walking too fast
                if (rotationRateDeviation < 0 && abs(rotationRateDeviation) > walkAroundSpeedThreshold) {
                    // Errors are only reported here, and progress is still sent afterwards, so one
                    // tick can invoke the callback twice.
                    callback(DeviceMotionMessage.ErrorMessage(DeviceMotionError.TOO_FAST))
                }
                // Check if the user is walking too slow
                else if (rotationRateDeviation > 0 && abs(rotationRateDeviation) > walkAroundSpeedThreshold) {
                    callback(DeviceMotionMessage.ErrorMessage(DeviceMotionError.TOO_SLOW))
                }

                // Track walking progress as a fraction of a full turn
                val progress = trackProgress()

                // Track elapsed time for walk-around motion
                val timeElapsed = trackTime(startTimeMillis)

                // Report progress and elapsed time back to the callback
                callback(DeviceMotionMessage.ProgressUpdateMessage(progress to timeElapsed))
            }
        }, 0, 80) // Task runs every 80ms
    }

    /**
     * Stops the timer and resets all rotation trackers.
     */
    override fun stop() {
        super.stop()
        // Cancelling the timer stops further progress and speed messages. A task already running
        // may still finish its current call.
        if (::mainTimer.isInitialized) mainTimer.cancel()
        positiveRotationTracker.stopTracking()
        negativeRotationTracker.stopTracking()
        completionRotationTracker.stopTracking()
    }

    /**
     * Returns the current rotation rate by dividing the rotation angle by the elapsed time.
     *
     * @param startTimeMillis The timestamp (in milliseconds) when the walk-around motion started.
     * @return The current rotation rate as a Double.
     */
    private fun getCurrentRotationRate(startTimeMillis: Long) = positiveRotationTracker.getCurrentRotation() /
            (System.currentTimeMillis() - startTimeMillis)

    /**
     * Calculates how much the current rotation rate deviates from the target rotation rate.
     *
     * The target rotation rate is a full 360-degree turn over the maximum allowed
     * walk-around time.
     *
     * @param rotationRate The current rotation rate.
     * @return How much the current rotation rate differs from the ideal.
     */
    private fun getRotationRateDeviation(rotationRate: Double) =
        (360.0 / walkAroundMaxTime) - rotationRate

    /**
     * Calculates how far along the user is in the 360-degree walk-around motion, expressed
     * as a fraction of a full turn.
     *
     * The progress is calculated based on the current positive rotation relative to
     * 360 degrees.
     *
     * @return A Float fraction of completion for the walk-around motion.
     */
    private fun trackProgress(): Float {
        // The value can exceed 1.0 once rotation passes 360. For example, 385 degrees gives about
        // 1.07.
        return (positiveRotationTracker.getCurrentRotation() / 360.0).toFloat()
    }

    /**
     * Calculates how much time has passed since the walk-around motion started.
     *
     * @param startTimeMillis The timestamp (in milliseconds) when the walk-around motion started.
     * @return The time elapsed since the walk-around motion started, in milliseconds.
     */
    private fun trackTime(startTimeMillis: Long) =
        System.currentTimeMillis() - startTimeMillis

    override fun trackRotations(rotations: FloatArray) {
        // Call the base class method to handle any necessary preprocessing on the rotation data
        super.trackRotations(rotations)

        // Convert the rotation angle from the sensor (in radians per second) to degrees
        val degreePerSecond = Math.toDegrees(rotations[0].toDouble())

        // Update the positive rotation tracker
        val currentPositiveRotation = positiveRotationTracker.getCurrentRotation()
        // If tracking hasn't started, initiate it; otherwise, continue tracking
        if (!positiveRotationTracker.isTracking()) {
            positiveRotationTracker.startTracking(degreePerSecond)
        } else {
            positiveRotationTracker.track(degreePerSecond)
        }

        // Get the updated positive rotation and monitor for directional change
        val nextRotation = positiveRotationTracker.getCurrentRotation()
        // True whenever positive rotation grew on this sample. The negative tracker therefore only
        // accumulates across consecutive samples in which positive rotation did not increase.
        val hasTurnChangedDirection = nextRotation > currentPositiveRotation
        // Reset negative rotation tracking while the positive rotation keeps growing
        if (hasTurnChangedDirection) {
            negativeRotationTracker.stopTracking()
        }

        // Update the negative rotation tracker
        if (!negativeRotationTracker.isTracking()) {
            // Restarted on the same sample that stopped it, so negative tracking begins afresh
            // from the current reading.
            negativeRotationTracker.startTracking(degreePerSecond)
        } else {
            negativeRotationTracker.track(degreePerSecond)
        }

        // Calculate the remaining rotation to complete a 360-degree turn
        val expectedRotation =
            360.0 - positiveRotationTracker.getCurrentRotation()
        // Start or continue tracking completion if the remaining rotation is within 5 degrees
        if (expectedRotation <= 5.0) {
            if (!completionRotationTracker.isTracking()) {
                completionRotationTracker.startTracking(degreePerSecond)
            } else {
                completionRotationTracker.track(degreePerSecond)
            }
        } else {
            // Stop completion tracking if the remaining rotation exceeds 5 degrees
            completionRotationTracker.stopTracking()
        }
    }

    /**
     * Reports a wrong-direction error and the completion of the walk-around.
     */
    override fun checkMotionResults(callback: (DeviceMotionMessage<*>) -> Boolean) {
        super.checkMotionResults(callback)

        // Stopping the tracker here resets the wrong-direction count, so the error is reported
        // once per threshold crossing and not on every check.
        if (negativeRotationTracker.getCurrentRotation() > directionThresholdDegree) {
            negativeRotationTracker.stopTracking()
            callback(DeviceMotionMessage.ErrorMessage(DeviceMotionError.INCORRECT_DIRECTION))
        }

        // Sums both trackers against the target, 385 by default, so completion requires going past
        // a full turn. This check can fire on every call once it is reached.
        if (completionRotationTracker.getCurrentRotation() + positiveRotationTracker.getCurrentRotation() >= maxWalkAroundDegrees) {
            callback(DeviceMotionMessage.CompletionMessage)
        }
    }
}
