/*
 * Holds two fixed color-space transforms and a device check. Each transform is a 3x3 matrix of
 * nine rationals, given as numerator and denominator pairs.
 */
package com.torritec.sdk.camera2.helper

import android.hardware.camera2.params.ColorSpaceTransform
import android.os.Build

/**
 * Color space transforms used on the Google Pixel 6
 */
object Pixel6Helper {
    @JvmField
    val badColorSpaceTransform = ColorSpaceTransform(intArrayOf(
            0, 256, 0, 256,
            0, 256, 0, 256, 0, 256, 0, 256, 0, 256, 0, 256, 0, 256
    ))


    @JvmField
    val hardcodedColorSpaceTransform = ColorSpaceTransform(intArrayOf(
            413, 256, -148, 256, -8, 256, -37, 256,
            344, 256, -51, 256, 7, 256, -214, 256, 462, 256))


    /**
     * Joins manufacturer and model with a space and compares ignoring case, so longer model names
     * do not match.
     */
    @JvmStatic
    val isPixel6: Boolean
        get() = (Build.MANUFACTURER + " " + Build.MODEL).equals("Google Pixel 6", ignoreCase = true)
}
