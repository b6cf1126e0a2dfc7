/*
 * Passes each hardware check to the Pixel or Samsung manager with no caching. Each call
 * re-evaluates against the strings those managers were built with.
 */
package com.torritec.sdk.camerax.managers.hardware

class HardwareInfoManagerImpl(
    private val googlePixelDeviceInfoManager: GooglePixelDeviceInfoManager,
    private val samsungDeviceInfoManager: SamsungDeviceInfoManager,
) : HardwareInfoManager {
    override fun isPixel6(): Boolean {
        return googlePixelDeviceInfoManager.isPixel6()
    }

    override fun isPixel6OrHigher(): Boolean {
        return googlePixelDeviceInfoManager.isPixel6OrHigher()
    }

    override fun isSamsungS23OrHigher(): Boolean {
        return samsungDeviceInfoManager.isSamsungS23OrHigher()
    }
}
