package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Wraps a native blur filter created with no arguments. Blur size, level, iteration count,
 * down-sampling factor and direction are each set through their own native method.
 */
public class GaussianFilter extends FilterObject {

    public GaussianFilter(RenderLifecycle lifecycle) {
        super(createNativeWrap(), "GaussianFilter", lifecycle);
    }

    private native static long createNativeWrap();

    public native void setBlurSize(float blurSize);

    public native void setBlurLevel(int blurLevel);

    public native void setIterationCount(int iterationCount);

    public native void setDownSamplingFactor(float downSamplingFactor);

    /**
     * Takes one of the Direction codes. The value is passed to native code without any check on
     * the Java side.
     */
    public native void setBlurDirection(int direction);

    /**
     * Integer codes for setBlurDirection. They start at 1 rather than 0.
     */
    public static final class Direction {
        /**
         * 横纵方向模糊
         */
        public static final int BIDIRECTION = 1;
        /**
         * 只对横向方向做模糊
         */
        public static final int HORIZONTAL = 2;
        /**
         * 只对纵向方向做模糊
         */
        public static final int VERTICAL = 3;
    }
}
