/*
 * Holds the adjuster helpers: a linear percentage-to-value mapping, and selection of the adjuster
 * that matches a filter's runtime type.
 */
package com.torritec.sdk.common.photo.adjusters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

private const val PERCENTAGE_MULTIPLIER = 100

fun Adjuster<*>.range(percentage: Int, min: Float, max: Float): Float {
    // Linear interpolation without clamping; the result is a Float because max - min is a Float.
    // For example, 25 between 0.8 and 1.2 gives 25 * 0.4 / 100 + 0.8 = 0.9.
    return (percentage * (max - min)) / PERCENTAGE_MULTIPLIER + min
}

fun Adjuster<*>.range(percentage: Int, min: Int, max: Int): Int {
    // toInt truncates toward zero, so 50 between 0 and 3 gives 1.5 and then 1.
    return range(percentage, min.toFloat(), max.toFloat()).toInt()
}

/**
 * Returns null for any other filter type, which FilterAdjuster reports through canAdjust.
 */
fun GPUImageFilter.toAdjuster(): Adjuster<out GPUImageFilter>? = when (this) {
    is GPUImageBrightnessFilter -> Adjuster.BrightnessAdjuster(this)
    is GPUImageSharpenFilter -> Adjuster.SharpnessAdjuster(this)
    is GPUImageGammaFilter -> Adjuster.GammaAdjuster(this)
    is GPUImageExposureFilter -> Adjuster.ExposureAdjuster(this)
    is GPUImageContrastFilter -> Adjuster.ContrastAdjuster(this)
    is GPUImageSaturationFilter -> Adjuster.SaturationAdjuster(this)
    else -> null
}
