/*
 * Stores overlay settings in mutable fields that start at the companion defaults and change
 * through chained setters. buildInternal copies the current values into a
 * DeviceMotionControllerDataModel and builds a DeviceMotionControllerImpl from it. build is the
 * usual path and supplies a SensorDataObserverImpl made from the stored context. The setters can
 * be called in any order, and the last value written wins; none of them checks its range.
 */
package com.dalmedor.camera.preview.builder

import android.content.Context
import com.dalmedor.camera.preview.controllers.DeviceMotionController
import com.dalmedor.camera.preview.controllers.DeviceMotionControllerImpl
import com.dalmedor.camera.preview.models.AiGuidesDataModel
import com.dalmedor.camera.preview.models.DeviceMotionControllerDataModel
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.OverlayMode
import com.dalmedor.camera.preview.observers.SensorDataObserver
import com.dalmedor.camera.preview.observers.SensorDataObserverImpl

/**
 * Keeps the Context only so it can pass it to the sensor observer and controller at build time.
 */
internal class DeviceMotionOverlayBuilderImpl(private val context: Context): DeviceMotionOverlayBuilder {

    private var normalRotationDegreesForZ = DEFAULT_Z_NORMAL_ROTATION
    /**
     * The default Z threshold is the literal 360 rather than a named constant, unlike the Y
     * default of 30.
     */
    private var thresholdRotationForZ = 360f

    private var normalRotationDegreesForY = DEFAULT_Y_NORMAL_ROTATION
    private var thresholdRotationForY = DEFAULT_ROTATION_THRESHOLD_DEGREES

    /**
     * No setter changes the X limits, so every controller gets 0.5 and 90 degrees.
     */
    private var minThresholdRotationForX = X_ROTATION_MIN_THRESHOLD_DEGREES
    private var maxThresholdRotationForX = X_ROTATION_MAX_THRESHOLD_DEGREES

    private var errorVisibilityDuration = DEFAULT_ERROR_VISIBILITY_DURATION
    private var maxDegreeForRotation = DEFAULT_MAX_DEGREE
    private var walkAroundTime = DEFAULT_WALK_AROUND_TIME
    private var speedThreshold = DEFAULT_SPEED_THRESHOLD
    private var directionThresholdDegrees = DIRECTION_THRESHOLD_DEGREES
    private var overlayMode = OverlayMode.VIDEO_CAPTURING
    private var showGrid = false
    private var showErrorMessages = false
    private var showProgressIndicator = false
    /**
     * The default works out to about 1.778.
     */
    private var previewAspectRatio: Double = 16.0 / 9.0

    private var aiGuides: AiGuidesDataModel? = null

    /**
     * Grows only through addErrorMappings, and buildInternal passes this same map object rather
     * than a copy made here.
     */
    private val errorTextMapping = mutableMapOf<DeviceMotionError, String>()

    /**
     * Declares the concrete builder type as its return type, which Kotlin allows for an override,
     * so chaining from this call keeps the Impl type.
     */
    override fun setZRotationRange(
        normalRotationDegrees: Float,
        thresholdRotationDegrees: Float
    ): DeviceMotionOverlayBuilderImpl = apply {
        normalRotationDegreesForZ = normalRotationDegrees
        thresholdRotationForZ = thresholdRotationDegrees
    }

    override fun setYRotationRange(
        normalRotationDegrees: Float,
        thresholdRotationDegrees: Float
    ): DeviceMotionOverlayBuilder = apply {
        normalRotationDegreesForY = normalRotationDegrees
        thresholdRotationForY = thresholdRotationDegrees
    }

    override fun setErrorVisibilityDuration(durationMillis: Long): DeviceMotionOverlayBuilder = apply {
        errorVisibilityDuration = durationMillis
    }

    override fun setMaxRotationDegrees(degrees: Float): DeviceMotionOverlayBuilder = apply {
        maxDegreeForRotation = degrees
    }

    override fun setWalkAroundTime(timeMillis: Long): DeviceMotionOverlayBuilder = apply {
        walkAroundTime = timeMillis
    }

    override fun setSpeedThreshold(threshold: Float): DeviceMotionOverlayBuilder = apply {
        speedThreshold = threshold
    }

    /**
     * Walks every DeviceMotionError value and stores only non-null results, so a later call
     * replaces text just for the errors it maps. For example, if the first call maps all errors
     * and a second call maps only one, the others keep their first texts.
     */
    override fun addErrorMappings(mapping: (DeviceMotionError) -> String?): DeviceMotionOverlayBuilder = apply {
        DeviceMotionError.values().forEach { error ->
            mapping(error)?.let { mappedValue ->
                errorTextMapping[error] = mappedValue
            }
        }
    }

    override fun setDirectionThresholdDegrees(degrees: Float): DeviceMotionOverlayBuilder = apply {
        directionThresholdDegrees = degrees
    }

    /**
     * showGaugeIndicator is stored as showProgressIndicator and passed on under that name.
     */
    override fun setMode(
        mode: OverlayMode,
        showGridLines: Boolean,
        showErrorMessages: Boolean,
        showGaugeIndicator: Boolean,
    ): DeviceMotionOverlayBuilder = apply {
        overlayMode = mode
        showGrid = showGridLines
        this.showErrorMessages = showErrorMessages
        showProgressIndicator = showGaugeIndicator
    }

    override fun setAiGuides(aiGuides: AiGuidesDataModel?): DeviceMotionOverlayBuilder = apply {
        this.aiGuides = aiGuides
    }

    override fun setPreviewAspectRatio(aspectRatio: Double): DeviceMotionOverlayBuilder = apply {
        previewAspectRatio = aspectRatio
    }

    /**
     * Builds a new SensorDataObserverImpl on each call, so every controller gets its own observer.
     */
    override fun build(): DeviceMotionController = buildInternal(
        sensorDataObserver = SensorDataObserverImpl(context)
    )

    /**
     * Each call makes a new controller from the current field values, so the builder can be reused
     * and changed between builds.
     */
    @OptIn(InternalDeviceMotionOverlayAPI::class)
    override fun buildInternal(
        sensorDataObserver: SensorDataObserver
    ): DeviceMotionController = DeviceMotionControllerImpl(
        sensorDataObserverImpl = sensorDataObserver,
        dataModel = DeviceMotionControllerDataModel(
            normalZRotation = normalRotationDegreesForZ,
            zRotationThreshold = thresholdRotationForZ,
            normalYRotation = normalRotationDegreesForY,
            yRotationThreshold = thresholdRotationForY,
            xRotationMinThreshold = minThresholdRotationForX,
            xRotationMaxThreshold = maxThresholdRotationForX,
            errorVisibilityDuration = errorVisibilityDuration,
            maxWalkAroundRotation = maxDegreeForRotation,
            maxWalkAroundTime = walkAroundTime,
            speedThreshold = speedThreshold,
            directionThresholdDegrees = directionThresholdDegrees,
            mode = overlayMode,
            showGrid = showGrid,
            showErrorMessages = showErrorMessages,
            showProgressIndicator = showProgressIndicator,
            errorsMap = errorTextMapping,
            aiGuides = aiGuides,
            previewAspectRatio = previewAspectRatio,
        )
    )

    /**
     * The durations are in milliseconds, so 1200L is 1.2 seconds and 30_000L is 30 seconds.
     */
    companion object {
        private const val DEFAULT_Z_NORMAL_ROTATION = -90f
        private const val DEFAULT_Y_NORMAL_ROTATION = 0f
        private const val DEFAULT_ROTATION_THRESHOLD_DEGREES = 30f
        private const val X_ROTATION_MIN_THRESHOLD_DEGREES = 0.5f
        private const val X_ROTATION_MAX_THRESHOLD_DEGREES = 90f
        private const val DEFAULT_ERROR_VISIBILITY_DURATION = 1200L
        private const val DEFAULT_MAX_DEGREE = 385f
        private const val DEFAULT_WALK_AROUND_TIME = 30_000L
        // Used unchanged as the default, since setSpeedThreshold stores any value without clamping
        // it.
        private const val DEFAULT_SPEED_THRESHOLD = 0.3f
        private const val DIRECTION_THRESHOLD_DEGREES = 20f
    }
}
