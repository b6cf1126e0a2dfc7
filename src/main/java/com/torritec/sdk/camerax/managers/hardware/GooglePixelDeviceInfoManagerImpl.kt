/*
 * Answers Pixel checks from the manufacturer and model strings alone, joining them as
 * "manufacturer model" and comparing them to fixed text, ignoring case.
 */
package com.torritec.sdk.camerax.managers.hardware

class GooglePixelDeviceInfoManagerImpl(
    private val manufacturer: String,
    private val model: String,
) : GooglePixelDeviceInfoManager {

    override fun isPixel6(): Boolean {
        return "$manufacturer $model".equals(PIXEL_6, ignoreCase = true)
    }

    override fun isPixel6OrHigher(): Boolean {
        val deviceManufacturerModel = "$manufacturer $model"
        return try {
            // All digits in the model are joined and parsed: "Pixel 7a" yields 7, which passes. A
            // model with no digits gives an empty string, and toInt then throws.
            deviceManufacturerModel.startsWith(GOOGLE_PIXEL, ignoreCase = true) &&
                model.filter { it.isDigit() }.toInt() >= PIXEL_6_VERSION
        } catch (e: NumberFormatException) {
            // A missing or unparseable model number counts as not a Pixel 6 or later.
            false
        }
    }

    companion object {
        private const val PIXEL_6_VERSION = 6
        private const val PIXEL_6 = "Google Pixel 6"
        private const val GOOGLE_PIXEL = "Google Pixel"
    }
}
