/*
 * Checks that classify the device as a Pixel 6 or later.
 */
package com.torritec.sdk.camerax.managers.hardware

interface GooglePixelDeviceInfoManager {
    fun isPixel6(): Boolean
    fun isPixel6OrHigher(): Boolean
}
