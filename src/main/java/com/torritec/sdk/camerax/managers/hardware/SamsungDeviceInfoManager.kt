/*
 * Checks whether the device is a Samsung S23 or later.
 */
package com.torritec.sdk.camerax.managers.hardware

/**
 * Provides ability to check if device is Samsung S23 or higher devices
 *
 */
interface SamsungDeviceInfoManager {
    fun isSamsungS23OrHigher(): Boolean
}
