/*
 * Maps a slider percentage onto the parameter range of one GPUImage filter. The constructor picks
 * an inner adjuster by the filter's runtime class. Each adjuster interpolates linearly between its
 * own bottom and top values through range and writes the result into the filter. For any other
 * filter class no adjuster is made, canAdjust returns false, and callers must check it before
 * calling adjust.
 */
package com.torritec.sdk.common.photo;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class FilterAdjuster {

    private Adjuster adjuster;

    public FilterAdjuster(GPUImageFilter filter) {
        init(filter);
    }

    /**
     * The first matching instanceof branch decides the adjuster; an unlisted filter leaves the
     * field null.
     */
    private void init(GPUImageFilter filter) {
        if (filter instanceof GPUImageSharpenFilter) {
            adjuster = new SharpnessAdjuster((GPUImageSharpenFilter) filter);
        } else if (filter instanceof GPUImageContrastFilter) {
            adjuster = new ContrastAdjuster((GPUImageContrastFilter) filter);
        } else if (filter instanceof GPUImageGammaFilter) {
            adjuster = new GammaAdjuster((GPUImageGammaFilter) filter);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            adjuster = new BrightnessAdjuster((GPUImageBrightnessFilter) filter);
        } else if (filter instanceof GPUImageSaturationFilter) {
            adjuster = new SaturationAdjuster((GPUImageSaturationFilter) filter);
        } else if (filter instanceof GPUImageExposureFilter) {
            adjuster = new ExposureAdjuster((GPUImageExposureFilter) filter);
        } else {
            adjuster = null;
        }
    }

    /**
     * Throws NullPointerException when canAdjust is false, since the adjuster is used unchecked.
     */
    public void adjust(int percentage) {
        adjuster.adjust(percentage);
    }

    public boolean canAdjust() {
        return adjuster != null;
    }

    /**
     * Inner, non-static classes, so every adjuster belongs to a FilterAdjuster instance; the
     * private constructor lets only classes nested in FilterAdjuster extend it.
     */
    public abstract class Adjuster<T extends GPUImageFilter> {
        protected T filter;

        private Adjuster() {}

        public abstract void adjust(int percentage);

        /**
         * Percentage 0 gives start and 100 gives end, and values outside 0 to 100 extrapolate;
         * e.g. 50 over -1 to 2 gives 3 * 50 / 100 - 1 = 0.5.
         */
        public float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }

        /**
         * Integer division truncates: 33 percent over 0 to 10 gives 330 / 100 = 3.
         */
        public int range(int percentage, int start, int end) {
            return (end - start) * percentage / 100 + start;
        }
    }

    public class SharpnessAdjuster extends Adjuster<GPUImageSharpenFilter> {
        public SharpnessAdjuster(GPUImageSharpenFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            float bottom = -1.0f;
            float top = 2.0f;
            // 0 gives sharpness -1.0, 100 gives 2.0, and 50 gives 0.5.
            filter.setSharpness(range(percentage, bottom, top));
        }
    }

    public class ContrastAdjuster extends Adjuster<GPUImageContrastFilter> {
        public ContrastAdjuster(GPUImageContrastFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            float bottom = 0.8f;
            float top = 1.2f;
            // 0 gives 0.8 and 100 gives 1.2, so 50 lands on 0.4 * 50 / 100 + 0.8 = 1.0.
            filter.setContrast(range(percentage, bottom, top));
        }
    }

    public class GammaAdjuster extends Adjuster<GPUImageGammaFilter> {
        public GammaAdjuster(GPUImageGammaFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            // Bottom is above top, so a higher percentage lowers gamma: 0 gives 2.0, 100 gives
            // 0.25, and 50 gives -1.75 * 0.5 + 2 = 1.125.
            float bottom = 2.0f;
            float top = 0.25f;
            filter.setGamma(range(percentage, bottom, top));
        }
    }

    public class BrightnessAdjuster extends Adjuster<GPUImageBrightnessFilter> {
        public BrightnessAdjuster(GPUImageBrightnessFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            float bottom = -.2f;
            float top = .2f;
            // A range symmetric about zero, so 50 gives brightness 0.
            filter.setBrightness(range(percentage, bottom, top));
        }
    }

    public class SaturationAdjuster extends Adjuster<GPUImageSaturationFilter> {
        public SaturationAdjuster(GPUImageSaturationFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            float bottom = 0.0f;
            float top = 2.0f;
            // 0 gives saturation 0.0, 50 gives 1.0 and 100 gives 2.0.
            filter.setSaturation(range(percentage, bottom, top));
        }
    }

    public class ExposureAdjuster extends Adjuster<GPUImageExposureFilter> {
        public ExposureAdjuster(GPUImageExposureFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            float bottom = -1.5f;
            float top = 1.5f;
            // E.g. 25 gives 3 * 25 / 100 - 1.5 = -0.75.
            filter.setExposure(range(percentage, bottom, top));
        }
    }

}
