/*
 * Holds a camera's capabilities and limits: boolean abilities in a string-keyed map, plus id,
 * field of view, zoom, exposure, focus and focal-length values. Values are filled in through
 * setters, most of which return the same instance so that calls can be chained. They are read back
 * through getters and the is...Available properties, which look up the ability map. Because this
 * is a data class, equality and copy include the ability map, and copy shares the same map
 * instance rather than creating a new one.
 */
package com.torritec.sdk.camerax

import android.util.Range

/**
 * abilities defaults to a new LinkedHashMap for each instance, and getAbilities hands out this
 * same live map, so a caller's changes show up in every is...Available check.
 */
data class CameraInfo(
    private val abilities: MutableMap<String, Boolean> = LinkedHashMap(),
    // Camera id, will be used by camerax to open camera
    @JvmField var id: String? = null,
    // Field of View
    private var fov: Double? = null,
    // Maximum zoom
    private var maxZoom: Float? = null,
    // Exposure ISO range, e.g. 100-3200
    @JvmField var exposureIsoRange: Range<Int>? = null,
    // Exposure shutter speed range, e.g. 128000-2156627 (nanoseconds)
    @JvmField var exposureShutterSpeedRange: Range<Long>? = null,
    // Lens minimum focus diopter, when focus diopter=0.0, camera is focused at infinity
    @JvmField var minimumfocusDiopter: Float? = null,
    // List of focal lengths
    @JvmField var focalLengths: List<Float?>? = null,
    // Exposure compensation range
    @JvmField var expCompRange: Range<Int>? = null,

    @JvmField var focusDistanceRange: Range<Float>? = null
) {

    fun getAbilities(): MutableMap<String, Boolean> {
        return abilities
    }

    fun getFov(): Double? {
        return fov
    }

    fun getMaxZoom(): Float? {
        return maxZoom
    }

    /**
     * Takes the last entry of focalLengths. It returns null when the list is unset, and List.last
     * throws NoSuchElementException when the list is empty.
     */
    fun getFocalLength(): Float? {
        return focalLengths?.last()
    }

    /**
     * An unset (null) diopter yields false, and the check uses exact float equality, so only a
     * value of exactly 0.0 counts as fixed.
     */
    fun hasFixedLens(): Boolean {
        /**
         * Returns whether underlining optics are fixed
         *
         * @return true if focus distance is 0 (focus at infinity)
         */
        return minimumfocusDiopter == 0f
    }

    /**
     * Each ability property is true only when the map holds true for its key; a missing key (null)
     * and a stored false both give false.
     */
    val isAutomaticWhiteBalanceAvailable: Boolean
        /**
         * Returns whether Auto White Balance is supported
         *
         * @return true if Auto White Balance is supported
         */
        get() = java.lang.Boolean.TRUE == abilities[CAMERA_ABILITY_AWB]

    val isContinuousAutofocusAvailable: Boolean
        /**
         * Returns whether Auto Focus Continuous is available
         *
         * @return true if camera supports Auto Focus Continuous
         */
        get() = java.lang.Boolean.TRUE == abilities[CAMERA_ABILITY_AF]

    val isManualPostProcessingAvailable: Boolean
        /**
         * Whether manual post processing parameters are supported
         *
         * @return true if manual post processing parameters are supported
         */
        get() = java.lang.Boolean.TRUE == abilities[CAMERA_ABILITY_MANUAL_POST_PROCESSING]

    val isManualSensorAvailable: Boolean
        /**
         * Whether manual sensors are supported
         *
         * @return true if exposure, ISO and focus controls are available
         */
        get() = java.lang.Boolean.TRUE == abilities[CAMERA_ABILITY_MANUAL_SENSOR]

    val isVideoStabilizationAvailable: Boolean
        /**
         * Returns whether Electronic Image Stabilization (EIS) is available for video
         *
         * @return true if Video Stabilization is available
         */
        get() = java.lang.Boolean.TRUE == abilities[CAMERA_ABILITY_VIDEO_STABILIZATION]

    /**
     * Sets whether Auto White Balance is supported
     *
     * @param value true if supports AWB
     */
    fun setAutomaticWhiteBalanceAvailable(value: Boolean): CameraInfo {
        // Overwrites any earlier value for the key, so the last call wins.
        abilities[CAMERA_ABILITY_AWB] = value
        return this
    }

    /**
     * Sets whether Continuous Autofocus is supported by the underlining camera
     *
     * @param value whether Continuous Autofocus is available
     */
    fun setContinuousAutofocusAvailable(value: Boolean): CameraInfo {
        abilities[CAMERA_ABILITY_AF] = value
        return this
    }

    /**
     * Sets whether manual sensors are supported
     *
     * @param value whether underlining camera supports manual sensors
     */
    fun setManualSensorAvailable(value: Boolean): CameraInfo {
        abilities[CAMERA_ABILITY_MANUAL_SENSOR] = value
        return this
    }

    /**
     * Sets whether manual post processing parameters are supported
     *
     * @param value true if supports manual post processing params
     */
    fun setManualPostProcessingAvailable(value: Boolean): CameraInfo {
        abilities[CAMERA_ABILITY_MANUAL_POST_PROCESSING] = value
        return this
    }

    /**
     * Sets whether Electronic Image Stabilization (EIS) is available
     *
     * @param value true if supports EIS
     */
    fun setVideoStabilizationAvailable(value: Boolean): CameraInfo {
        abilities[CAMERA_ABILITY_VIDEO_STABILIZATION] = value
        return this
    }

    /**
     * Sets Field Of View
     *
     * @param value Field of view
     */
    fun setFov(value: Double): CameraInfo {
        this.fov = value
        return this
    }

    /**
     * This overload takes a nullable value and returns Unit, so it cannot be chained. A call with
     * a non-null Double resolves to the chaining overload above, and a value typed Double? lands
     * here, which is the only way to clear fov.
     */
    fun setFov(fov: Double?) {
        this.fov = fov
    }


    /**
     * Sets underlining camera minimum focus diopter
     *
     * @param value the camera minimum focus diopter
     */
    fun setMinimumFocusDiopter(value: Float): CameraInfo {
        // Writes the same field that hasFixedLens reads; for example, 0f makes hasFixedLens return
        // true.
        this.minimumfocusDiopter = value
        return this
    }

    /**
     * Like the nullable setFov, this returns Unit rather than the instance.
     */
    fun setMaxZoom(maxZoom: Float?) {
        this.maxZoom = maxZoom
    }

    /**
     * Sets underlining camera exposure ISO range
     *
     * @param range the exposure ISO range
     */
    fun setExposureIsoRange(range: Range<Int>?): CameraInfo {
        // Stores the given range reference, and null clears it.
        exposureIsoRange = range
        return this
    }

    /**
     * Sets underlining camera exposure shutter speed range
     *
     * @param range the exposure shutter speed range
     */
    fun setExposureShutterSpeedRange(range: Range<Long>?): CameraInfo {
        exposureShutterSpeedRange = range
        return this
    }

    /**
     * Sets underlining camera exposure compensation range
     *
     * @param range used by exposure compensation
     */
    fun setExpCompRange(range: Range<Int>?): CameraInfo {
        expCompRange = range
        return this
    }

    /*
     * Sets camera id
     */
    fun setId(id: String): CameraInfo {
        this.id = id
        return this
    }

    /*
     * Sets camera available focal lengths
     */
    fun setFocalLengths(focalLengths: List<Float?>): CameraInfo {
        // Keeps the caller's list reference, and getFocalLength reads its last element.
        this.focalLengths = focalLengths
        return this
    }

    fun setFocusDistanceRange(range: Range<Float>?): CameraInfo {
        this.focusDistanceRange = range
        return this
    }

    /**
     * Keys into the abilities map. Each setter and is...Available property pair shares one key, so
     * changing a value changes which stored entries are found.
     */
    companion object {
        const val CAMERA_ABILITY_AWB: String = "camera_ability_AWB"
        const val CAMERA_ABILITY_AF: String = "camera_ability_AF"
        const val CAMERA_ABILITY_MANUAL_SENSOR: String = "camera_ability_manual_sensor"
        const val CAMERA_ABILITY_MANUAL_POST_PROCESSING: String =
            "camera_ability_manual_post_processing"
        const val CAMERA_ABILITY_VIDEO_STABILIZATION: String =
            "camera_ability_video_stabilization"
    }
}
