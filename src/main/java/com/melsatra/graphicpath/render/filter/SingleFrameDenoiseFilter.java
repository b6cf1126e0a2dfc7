package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.insbase.nativeref.NativeBuffer;

/**
 * Wraps a native single-frame denoise filter configured by radius, scale, eps and optional 3A raw
 * data.
 */
public class SingleFrameDenoiseFilter extends FilterObject {
    /**
     * Instantiates a new SingleFrameDenoiseFilter.
     */
    public SingleFrameDenoiseFilter(RenderLifecycle renderLifecycle) {
        // Defaults are radius 2, scale 0 and option 0.
        this(renderLifecycle, 2, 0, 0);
    }

    public SingleFrameDenoiseFilter(RenderLifecycle renderLifecycle, int radius, int scale, int option) {
        // Radius, scale and option are fixed into the native object at creation; option has no
        // setter afterwards.
        super(SingleFrameDenoiseFilter.createNativeWrap(radius, scale, option), "SingleFrameDenoiseFilter",
              renderLifecycle);
    }

    private static native long createNativeWrap(int radius, int scale, int option);

    private native void nativeSetRadius(int radius);

    private native void nativeSetScale(int scale);

    private native void nativeSetEps(double eps);

    private native void nativeSetThreeARawData(NativeBuffer threeARawDataBuffer, double rawPeak);

    /**
     * Set radius factor
     *
     * @param radius radius factor
     */
    public void setRadius(int radius) {
        nativeSetRadius(radius);
    }

    /**
     * Set scale factor
     *
     * @param scale scale factor
     */
    public void setScale(int scale) {
        nativeSetScale(scale);
    }

    /**
     * Set eps factor
     *
     * @param eps eps factor
     */
    public void setEps(double eps) {
        nativeSetEps(eps);
    }

    /**
     * Transfer 3A raw data to filter
     *
     * @param threeARawDataBuffer 3A raw data buffer
     * @param rawPeak             indicates how much information raw data contains
     */
    public void setThreeAData(NativeBuffer threeARawDataBuffer, double rawPeak) {
        // The NativeBuffer and raw peak pass to native code unchanged; no null or range check is
        // made here.
        nativeSetThreeARawData(threeARawDataBuffer, rawPeak);
    }

    /**
     * Getters read back the native values, so they reflect whatever the setters or constructor
     * passed in.
     */
    public int getRadius() {
        return nativeGetRadius();
    }

    public int getScale() {
        return nativeGetScale();
    }

    public double getEps() {
        return nativeGetEps();
    }

    private native int nativeGetRadius();

    private native int nativeGetScale();

    private native double nativeGetEps();
}
