/*
 * Turns a percentage into a value for one GPUImage filter parameter, with one subclass per filter
 * kind. Each subclass keeps its own min and max, converts the percentage with the shared range
 * helper, stores the result on the filter property and then calls setFloat. Because the class is
 * sealed, the hierarchy is closed to the six kinds that toAdjuster can produce.
 */
package com.torritec.sdk.common.photo.adjusters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

sealed class Adjuster<T: GPUImageFilter>(val filter: T) {

    /**
     * Expects 0 to 100; values outside that span are not clamped and land beyond the min/max pair.
     */
    abstract fun adjust(value: Int)

    class BrightnessAdjuster(filter: GPUImageBrightnessFilter) : Adjuster<GPUImageBrightnessFilter>(filter) {

        override fun adjust(value: Int) {
            // 0 gives -0.2, 50 gives 0.0 and 100 gives 0.2.
            filter.setBrightness(range(value, MIN_BRIGHTNESS, MAX_BRIGHTNESS))
        }

        companion object {
            private const val MIN_BRIGHTNESS = -0.2f
            private const val MAX_BRIGHTNESS = 0.2f
        }
    }

    class SaturationAdjuster(filter: GPUImageSaturationFilter) : Adjuster<GPUImageSaturationFilter>(filter) {

        override fun adjust(value: Int) {
            // 0 maps to 0.0, 50 to 1.0 and 100 to 2.0.
            filter.setSaturation(range(value, MIN_SATURATION, MAX_SATURATION))
        }

        companion object {
            private const val MIN_SATURATION = 0.0f
            private const val MAX_SATURATION = 2.0f
        }
    }

    class ExposureAdjuster(filter: GPUImageExposureFilter) : Adjuster<GPUImageExposureFilter>(filter) {

        override fun adjust(value: Int) {
            // The range is symmetric around zero, so 50 maps to 0.0.
            filter.setExposure(range(value, MIN_EXPOSURE, MAX_EXPOSURE))
        }

        companion object {
            private const val MIN_EXPOSURE = -1.5f
            private const val MAX_EXPOSURE = 1.5f
        }
    }

    class GammaAdjuster(filter: GPUImageGammaFilter) : Adjuster<GPUImageGammaFilter>(filter) {

        override fun adjust(value: Int) {
            // MIN_GAMMA is larger than MAX_GAMMA, so the mapping runs downward: 0 gives 2.0, 50
            // gives 1.125 and 100 gives 0.25.
            filter.setGamma(range(value, MIN_GAMMA, MAX_GAMMA))
        }

        companion object {
            private const val MIN_GAMMA = 2.0f
            private const val MAX_GAMMA = 0.25f
        }
    }

    class ContrastAdjuster(filter: GPUImageContrastFilter) : Adjuster<GPUImageContrastFilter>(filter) {

        override fun adjust(value: Int) {
            // A narrow band: 25 maps to 0.9 and 75 to 1.1.
            filter.setContrast(range(value, MIN_CONTRAST, MAX_CONTRAST))
        }

        companion object {
            private const val MIN_CONTRAST = 0.8f
            private const val MAX_CONTRAST = 1.2f
        }
    }

    class SharpnessAdjuster(filter: GPUImageSharpenFilter) : Adjuster<GPUImageSharpenFilter>(filter) {

        override fun adjust(value: Int) {
            // The range spans three units: 0 gives -1.0, 50 gives 0.5 and 100 gives 2.0.
            filter.setSharpness(range(value, MIN_SHARPNESS, MAX_SHARPNESS))
        }

        companion object {
            private const val MIN_SHARPNESS = -1.0f
            private const val MAX_SHARPNESS =  2.0f
        }
    }
}
