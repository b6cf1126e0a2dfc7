package com.dalmedor.camera.preview.managers

import android.hardware.Sensor
import android.hardware.SensorManager
import com.dalmedor.camera.preview.exceptions.SensorManagerAlreadySubscribedException
import com.dalmedor.camera.preview.listeners.SensorDataListener
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.DeviceMotionMessage
import com.dalmedor.camera.preview.observers.SensorDataObserver
import com.dalmedor.camera.preview.observers.SensorDataSubscription
import com.dalmedor.camera.preview.trackers.DeviceLevelTracker
import com.dalmedor.camera.preview.trackers.DeviceLevelTrackerImpl

internal open class DeviceTiltMotionManager(
    protected val sensorDataObserver: SensorDataObserver,
    deviceLevelTracker: DeviceLevelTrackerImpl,
) {

    /**
     * Non-null while subscribed; start uses it to refuse a second subscription.
     */
    private var subscription: SensorDataSubscription? = null

    private val deviceLevelTracker: DeviceLevelTracker = deviceLevelTracker

    /**
     * The rotation matrix used to transform the vector provided by the rotation vector sensor
     */
    private val rotationMatrix = FloatArray(16)

    /**
     * Runs after every event, including low-accuracy ones, so it judges the last tracked angles. Z
     * is checked before Y, and at most one error is sent per call.
     */
    open fun checkMotionResults(callback: (DeviceMotionMessage<*>) -> Boolean) {
        when {
            !deviceLevelTracker.isZAxisValid() -> {
                callback(DeviceMotionMessage.ErrorMessage(DeviceMotionError.INCORRECT_Z_AXIS))
            }
            !deviceLevelTracker.isYAxisValid() -> {
                callback(DeviceMotionMessage.ErrorMessage(DeviceMotionError.INCORRECT_Y_AXIS))
            }
            else -> {}
        }
    }

    /**
     * It lets the manager start observing the sensors and tracking rotations and device's key axis
     * positions
     *
     * @param callback is triggered with the new [DeviceMotionMessage].
     *
     * @throws [SensorManagerAlreadySubscribedException] If the manager is already subscribed
     */
    @Throws(SensorManagerAlreadySubscribedException::class)
    open fun start(callback: (DeviceMotionMessage<*>) -> Boolean) {
        // stop resets subscription to null, so start may be called again afterwards.
        if (subscription != null) {
            throw SensorManagerAlreadySubscribedException("Sensor manager is already subscribed")
        }
        val sensorTypes = listOf(Sensor.TYPE_GAME_ROTATION_VECTOR)
        val sensorDataListener = SensorDataListener(callback = sensorDataReceiver@{ data ->
            // Only highly accurate rotation vector events update the tracked rotations
            if (sensorTypes.contains(data.sensorType) && data.accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                // getOrientation fills this with azimuth, pitch and roll, in radians.
                val orientation = FloatArray(3)

                // With only x, y and z given, the rotation's scalar part is derived from them.
                SensorManager.getRotationMatrixFromVector(rotationMatrix, floatArrayOf(data.x, data.y, data.z))
                SensorManager.getOrientation(rotationMatrix, orientation)

                trackRotations(orientation)
            }
            checkMotionResults(callback)
        })
        subscription = sensorDataObserver.observe(
            sensorTypes = sensorTypes,
            listener = sensorDataListener
        )
    }

    /**
     * It stops observing the sensor updates and stops the device level tracking.
     */
    open fun stop() {
        // Safe to call when never started, because subscription is then null.
        subscription?.unsubscribe()
        subscription = null
        deviceLevelTracker.stopTracking()
    }

    /**
     * @param orientation: Array of the following format: [x, y, z]
     */
    protected open fun trackRotations(orientation: FloatArray) {
        // Roll (orientation index 2) feeds Z and pitch (index 1) feeds Y, converted to degrees.
        deviceLevelTracker.currentZ = Math.toDegrees(orientation[2].toDouble())
        deviceLevelTracker.currentY = Math.toDegrees(orientation[1].toDouble())
    }
}
