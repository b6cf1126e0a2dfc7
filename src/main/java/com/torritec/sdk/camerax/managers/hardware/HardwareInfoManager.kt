/*
 * Defines the device checks used by the camera code, plus two fixed ColorSpaceTransform constants.
 * createDefault builds the real implementation from Build.MANUFACTURER and Build.MODEL and from
 * resource values. Pixel checks go to the Pixel manager and Samsung checks go to the Samsung
 * manager.
 */
package com.torritec.sdk.camerax.managers.hardware

import android.content.Context
import android.hardware.camera2.params.ColorSpaceTransform
import android.os.Build
import com.torritec.sdk.camerax.R

interface HardwareInfoManager {

    fun isPixel6(): Boolean
    fun isPixel6OrHigher(): Boolean
    fun isSamsungS23OrHigher(): Boolean

    companion object {
        /**
         * ColorSpaceTransform reads the 18 ints as nine numerator/denominator pairs in row-major
         * order, so every entry here is 0 over 256.
         */
        @JvmField
        val BAD_COLOR_SPACE_TRANSFORM = ColorSpaceTransform(
            intArrayOf(0, 256, 0, 256, 0, 256, 0, 256, 0, 256, 0, 256, 0, 256, 0, 256, 0, 256),
        )
        /**
         * Row-major 3x3 matrix of rationals over 256; the first entry is 413/256.
         */
        @JvmField
        val HARDCODED_COLOR_SPACE_TRANSFORM = ColorSpaceTransform(
            intArrayOf(
                413, 256, -148, 256, -8, 256,
                -37, 256, 344, 256, -51, 256,
                7, 256, -214, 256, 462, 256,
            ),
        )

       fun createDefault(context: Context): HardwareInfoManager {
           val manufacturer = Build.MANUFACTURER
           val model = Build.MODEL
           val googlePixelDeviceInfoManager = GooglePixelDeviceInfoManagerImpl(
                manufacturer, model
            )
            val samsungManufacturer = context.getString(R.string.samsung_manufacturer)
            // The model list from resources becomes a set for membership checks, which also
            // collapses duplicate entries.
            val samsungS23OrHigherDeviceModels = context.resources.getStringArray(R.array.samsung_s23_or_higher_devices).toSet()
            val samsungDeviceInfoManager = SamsungDeviceInfoManagerImpl(
                manufacturer, model, samsungManufacturer, samsungS23OrHigherDeviceModels
            )
            return HardwareInfoManagerImpl(
                googlePixelDeviceInfoManager, samsungDeviceInfoManager
            )
        }
    }
}
