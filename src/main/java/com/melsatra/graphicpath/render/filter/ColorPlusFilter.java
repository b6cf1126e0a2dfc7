/*
 * Wraps a native filter created from a version, a mode and a process type. All three can be read
 * and changed later through native accessors, while copy mode can only be written, through a
 * private native setter.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class ColorPlusFilter extends FilterObject {

    public ColorPlusFilter(RenderLifecycle lifecycle) {
        // Defaults are version 2, mode 0 and process type 0.
        this(lifecycle, 2, 0, 0);
    }

    public native int getVersion();

    public native void setVersion(int version);

    public native int getMode();

    public native void setMode(int mode);

    public native int getProcessType();

    public native void setProcessType(int processType);

    public void setCopyMode(int copyMode) {
        nativeSetCopyMode(copyMode);
    }

    public ColorPlusFilter(RenderLifecycle lifecycle, int version, int mode, int processType) {
        super(createNativeWrap2(version, mode, processType), "ColorPlusFilter", lifecycle);
    }

    private static native long createNativeWrap2(int version, int mode, int processType);

    private native void nativeSetCopyMode(int copyMode);
}
