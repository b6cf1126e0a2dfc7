/*
 * Private filter defaults: contrast and gamma 2.0, brightness 1.5, saturation 1.0, exposure and
 * sharpen 0.0.
 */
package com.torritec.sdk.common.photo

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

private const val DEFAULT_CONTRAST = 2.0f
private const val DEFAULT_GAMMA = 2.0f
private const val DEFAULT_BRIGHTNESS = 1.5f
private const val DEFAULT_SATURATION = 1.0f
private const val DEFAULT_EXPOSURE = 0.0f
private const val DEFAULT_SHARPEN = 0.0f

/** The GPUImage filter of each editor filter type, at its default value (GPUImageEditor builds one of each). */
object FilterHelper {
    @JvmStatic
    fun createImageFilterForType(type: FilterType): GPUImageFilter = when (type) {
        FilterType.CONTRAST -> GPUImageContrastFilter(DEFAULT_CONTRAST)
        FilterType.SHARPEN -> GPUImageSharpenFilter(DEFAULT_SHARPEN)
        FilterType.GAMMA -> GPUImageGammaFilter(DEFAULT_GAMMA)
        FilterType.BRIGHTNESS -> GPUImageBrightnessFilter(DEFAULT_BRIGHTNESS)
        FilterType.SATURATION -> GPUImageSaturationFilter(DEFAULT_SATURATION)
        FilterType.EXPOSURE -> GPUImageExposureFilter(DEFAULT_EXPOSURE)
    }
}
