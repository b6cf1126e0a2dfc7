/*
 * Wraps a native filter created with no arguments. Blur size, blur level, down-sampling factor and
 * iteration count are forwarded straight to native code, with no checks or stored state on the
 * Java side.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class BlurBackgroundFilter extends FilterObject {

    public BlurBackgroundFilter(RenderLifecycle lifecycle) {
        super(createNativeWrap(), "BlurBackgroundFilter", lifecycle);
    }

    private static native long createNativeWrap();

    public native void setBlurSize(float blurSize);

    public native void setBlurLevel(int blurLevel);

    public native void setDownSamplingFactor(float downSamplingFactor);

    public native void setIterationCount(int iterationCount);

}
