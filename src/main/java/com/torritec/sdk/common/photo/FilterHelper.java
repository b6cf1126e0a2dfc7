package com.torritec.sdk.common.photo;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** Makes the GPUImage filter of each editor adjustment, at its neutral value. */
public final class FilterHelper {
    private FilterHelper() {}

    public static GPUImageFilter createImageFilterForType(FilterType type) {
        switch (type) {
            case CONTRAST: return new GPUImageContrastFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            default: return new GPUImageExposureFilter();
        }
    }
}
