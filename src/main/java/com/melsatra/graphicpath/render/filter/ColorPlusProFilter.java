/*
 * Wraps a native filter created from a width, a height and a copy mode. It is then configured
 * through public setters, each forwarding to one private native method: copy mode, model path, LUT
 * path, local contrast and a long interval. None of these values is stored in Java, so none can be
 * read back from this class.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class ColorPlusProFilter extends FilterObject {

    public ColorPlusProFilter(RenderLifecycle lifecycle) {
        // Defaults are width 2, height 0 and copy mode 0, passed on to the four-argument
        // constructor.
        this(lifecycle, 2, 0, 0);
    }

    public void setCopyMode(int copyMode) {
        nativeSetCopyMode(copyMode);
    }

    public void setModelPath(String modelPath) {
        nativeSetModelPath(modelPath);
    }

    public void setLutPath(String lutPath) {
        nativeSetLutPath(lutPath);
    }

    public void setLocalContrast(boolean localContrast) {
        nativeSetLocalContrast(localContrast);
    }

    public void setCalculatelLutFrameInterval(long interval) {
        nativeSetCalLutFrameInterval(interval);
    }

    public ColorPlusProFilter(RenderLifecycle lifecycle, int width, int height, int copyMode) {
        super(createNativeWrap(width, height, copyMode), "ColorPlusProFilter", lifecycle);
    }

    private native static long createNativeWrap(int width, int height, int copyMode);

    private native void nativeSetCopyMode(int copyMode);

    private native void nativeSetModelPath(String modelPath);

    private native void nativeSetLutPath(String lutPath);

    private native void nativeSetLocalContrast(boolean limitLmax);

    private native void nativeSetCalLutFrameInterval(long interval);
}
