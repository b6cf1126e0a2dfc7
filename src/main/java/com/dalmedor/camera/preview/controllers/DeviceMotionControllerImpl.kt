/*
 * Builds one motion manager for the current overlay mode and relays its messages to the main
 * thread through LiveData. The controller passes the shared sensor observer and a level tracker
 * into the manager. The level tracker is configured with the data model's Y and Z targets and
 * thresholds. In video mode the controller also passes three X rotation trackers and the
 * walk-around limits. start subscribes the manager with a callback that posts each message to the
 * main looper, and stop drops pending posts before stopping the manager.
 */
package com.dalmedor.camera.preview.controllers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.dalmedor.camera.preview.managers.DeviceTiltMotionManager
import com.dalmedor.camera.preview.managers.DeviceWalkAroundMotionManager
import com.dalmedor.camera.preview.models.DeviceMotionControllerDataModel
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.DeviceMotionMessage
import com.dalmedor.camera.preview.models.OverlayMode
import com.dalmedor.camera.preview.observers.SensorDataObserver
import com.dalmedor.camera.preview.observers.SensorDataObserverImpl
import com.dalmedor.camera.preview.trackers.DeviceLevelTrackerImpl
import com.dalmedor.camera.preview.trackers.RotationTracker
import com.dalmedor.camera.preview.trackers.RotationTrackerImpl

internal class DeviceMotionControllerImpl(
    sensorDataObserverImpl: SensorDataObserver,
    private val dataModel: DeviceMotionControllerDataModel
) : DeviceMotionController {

    override val errorTextMapping: Map<DeviceMotionError, String>
        get() = dataModel.errorsMap

    private val sensorDataObserver: SensorDataObserver = sensorDataObserverImpl

    /**
     * Sensor callbacks are not guaranteed to run on the main thread, and MutableLiveData.value may
     * only be set there, so every message is posted through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * LiveData keeps only the latest value, so observers that fall behind see the newest message
     * rather than every one.
     */
    override val messages: MutableLiveData<DeviceMotionMessage<*>> = MutableLiveData()

    override val mode: OverlayMode
        get() = dataModel.mode

    /**
     * Created eagerly and handed to whichever manager is built, so the level checks use the same
     * thresholds in both modes.
     */
    private val deviceLevelTracker: DeviceLevelTrackerImpl = DeviceLevelTrackerImpl(
        normalDegreesForZ = dataModel.normalZRotation,
        thresholdDegreesForZ = dataModel.zRotationThreshold,
        normalDegreesForY = dataModel.normalYRotation,
        thresholdDegreesForY = dataModel.yRotationThreshold
    )
    /**
     * Used only by the video-mode manager; with lazy, the trackers are never created in photo
     * mode.
     */
    private val positiveRotationTracker: RotationTracker by lazy {
        RotationTrackerImpl(
            maxThresholdRotation = dataModel.xRotationMaxThreshold,
            minThresholdRotation = dataModel.xRotationMinThreshold,
            isCounterClockwise = true
        )
    }
    private val negativeRotationTracker: RotationTracker by lazy {
        RotationTrackerImpl(
            maxThresholdRotation = dataModel.xRotationMaxThreshold,
            minThresholdRotation = dataModel.xRotationMinThreshold,
            isCounterClockwise = false
        )
    }

    /**
     * Same settings as the positive tracker, but a separate instance passed to the manager.
     */
    private val completionRotationTracker: RotationTracker by lazy {
        RotationTrackerImpl(
            maxThresholdRotation = dataModel.xRotationMaxThreshold,
            minThresholdRotation = dataModel.xRotationMinThreshold,
            isCounterClockwise = true
        )
    }

    /**
     * Mode is read on first access, so the manager matches the mode at the first start or stop.
     * The same instance is reused afterwards.
     */
    private val deviceTiltMotionManager: DeviceTiltMotionManager by lazy {
        when (mode) {
            // The speed threshold scales the average walk-around rate: for example, 360 degrees
            // over 60 time units with speedThreshold 0.5 gives 0.5 × 6 = 3.
            OverlayMode.VIDEO_CAPTURING -> DeviceWalkAroundMotionManager(
                sensorDataObserver = this.sensorDataObserver,
                deviceLevelTracker = this.deviceLevelTracker,
                positiveRotationTracker = this.positiveRotationTracker,
                negativeRotationTracker = this.negativeRotationTracker,
                completionRotationTracker = this.completionRotationTracker,
                walkAroundMaxTime = dataModel.maxWalkAroundTime,
                maxWalkAroundDegrees = dataModel.maxWalkAroundRotation,
                directionThresholdDegree = dataModel.directionThresholdDegrees,
                walkAroundSpeedThreshold = dataModel.speedThreshold *
                        (dataModel.maxWalkAroundRotation / dataModel.maxWalkAroundTime)
            )
            OverlayMode.PHOTO_CAPTURING -> {
                DeviceTiltMotionManager(
                    sensorDataObserver = this.sensorDataObserver,
                    deviceLevelTracker = this.deviceLevelTracker
                )
            }
        }
    }

    override fun start() {
        val managers = listOf(deviceTiltMotionManager)
        for (manager in managers) {
            // The base manager throws if it is already subscribed, so start needs a stop between
            // calls. The callback always returns true after queuing the post.
            manager.start {
                handler.post {
                    messages.value = it
                }
                true
            }
        }
    }

    override fun stop() {
        // Clearing queued posts first keeps messages from earlier sensor events from reaching
        // observers after stop.
        handler.removeCallbacksAndMessages(null)
        // Any exception from building or stopping the manager is discarded, so stop does not
        // throw.
        runCatching {
            val managers = listOf(deviceTiltMotionManager)
            for (manager in managers) {
                manager.stop()
            }
        }
    }
}
