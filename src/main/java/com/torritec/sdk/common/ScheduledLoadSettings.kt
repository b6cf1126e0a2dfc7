package com.torritec.sdk.common

interface ScheduledLoadSettings {

    /**
     * Gets the timestamp of the last time vehicle and account features SDK data was downloaded
     */
    var vehicleListUpdateTime: Long

    /**
     * Gets the timestamp of the last time hotspots SDK data was downloaded
     */
    var hotspotsUpdateTime: Long

    /**
     * Gets the timestamp of the last time damage SDK data was downloaded
     */
    fun getLastDamageUpdateTimestamp(language: String): Long

    /**
     * Sets the timestamp of the last time damage SDK data was downloaded
     */
    fun setLastDamageUpdateTimestamp(time: Long, language: String)

    /**
     * Returns null until a type has been stored or after clear().
     */
    fun getCurrentDamageDataType(): String?

    fun setCurrentDamageDataType(type: String)

    /**
     * These flags start as false and stay false until set, so a pending update task runs again
     * after clear().
     */
    var isAdditionalVideosSpinUpdateTaskComplete: Boolean

    var isAdditionalGroupsSpinUpdateTaskComplete: Boolean

    /**
     * Checksums are kept per vehicle id; a null id is still accepted as a key.
     */
    fun getVehicleListChecksum(vehicleId: String?): String?

    fun setVehicleListChecksum(vehicleId: String?, checksum: String)

    /**
     * Gets the timestamp of the last time wireframes SDK data was downloaded
     */
    var wireframesUpdateTime: Long

    /**
     * Gets the timestamp of the last time feature flag data was downloaded
     */
    var featureFlagUpdateTime: Long

    /**
     * Resets every stored timestamp, checksum and flag to its default.
     */
    fun clear()
}
