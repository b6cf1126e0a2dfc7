package com.torritec.sdk.camera360.v2.network

/**
 * What a 360 camera reports about itself (the OSC `/osc/info` answer, or the same fields from the
 * Insta360 and THETA client bridges).
 */
data class DeviceInfo(
    val model: String,
    val firmwareVersion: String,
    val serialNumber: String,
    val apiLevel: List<Int>
) {
    /** The OSC API levels the camera supports, in the order it reports them. */
    val apiLevels: IntArray
        get() = apiLevel.toIntArray()
}
