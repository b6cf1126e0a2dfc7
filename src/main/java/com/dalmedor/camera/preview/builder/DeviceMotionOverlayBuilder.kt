/*
 * Sets the public configuration contract for a device-motion camera overlay. Callers get a builder
 * from getDefault, chain setters that each return the builder, and finish with build, which yields
 * a DeviceMotionController. buildInternal is the same final step but takes a caller-supplied
 * sensor observer and is gated behind an opt-in annotation.
 */
package com.dalmedor.camera.preview.builder

import android.content.Context
import com.dalmedor.camera.preview.controllers.DeviceMotionController
import com.dalmedor.camera.preview.models.AiGuidesDataModel
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.OverlayMode
import com.dalmedor.camera.preview.observers.SensorDataObserver

internal interface DeviceMotionOverlayBuilder {

    /**
     * Takes the resting angle and the allowed deviation for Z rotation, in degrees.
     */
    fun setZRotationRange(normalRotationDegrees: Float, thresholdRotationDegrees: Float): DeviceMotionOverlayBuilder

    fun setYRotationRange(normalRotationDegrees: Float, thresholdRotationDegrees: Float): DeviceMotionOverlayBuilder

    fun setErrorVisibilityDuration(durationMillis: Long): DeviceMotionOverlayBuilder

    fun setMaxRotationDegrees(degrees: Float): DeviceMotionOverlayBuilder

    fun setWalkAroundTime(timeMillis: Long): DeviceMotionOverlayBuilder

    fun setSpeedThreshold(threshold: Float): DeviceMotionOverlayBuilder

    /**
     * The mapping is called once for each error value, and a null return leaves that error without
     * text.
     */
    fun addErrorMappings(mapping: (DeviceMotionError) -> String?): DeviceMotionOverlayBuilder

    fun setDirectionThresholdDegrees(degrees: Float): DeviceMotionOverlayBuilder

    /**
     * Sets the mode and the three visibility flags in one call, so each flag must be given again
     * when only the mode changes.
     */
    fun setMode(
        mode: OverlayMode,
        showGridLines: Boolean,
        showErrorMessages: Boolean,
        showGaugeIndicator: Boolean,
    ): DeviceMotionOverlayBuilder

    fun setAiGuides(aiGuides: AiGuidesDataModel?): DeviceMotionOverlayBuilder

    fun setPreviewAspectRatio(aspectRatio: Double): DeviceMotionOverlayBuilder

    fun build(): DeviceMotionController

    /**
     * Needs an opt-in to InternalDeviceMotionOverlayAPI, which lets a caller supply its own
     * SensorDataObserver in place of the one build creates.
     */
    @InternalDeviceMotionOverlayAPI
    fun buildInternal(
        sensorDataObserver: SensorDataObserver
    ): DeviceMotionController

    companion object {
        private const val MAX_SPEED_THRESHOLD = 1.0
        private const val MIN_SPEED_THRESHOLD = 0.0

        /**
         * Returns a new builder on every call, so callers never share configuration.
         */
        fun getDefault(context: Context): DeviceMotionOverlayBuilder = DeviceMotionOverlayBuilderImpl(context)
    }
}
