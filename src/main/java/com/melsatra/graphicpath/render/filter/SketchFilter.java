/*
 * Wraps a native sketch filter with no settings; its constructor creates the native object and
 * passes the handle to FilterObject.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class SketchFilter extends FilterObject {
    /**
     * Instantiates a new SketchFilter.
     */
    public SketchFilter(RenderLifecycle renderLifecycle) {
        super(SketchFilter.createNativeWrap(), "SketchFilter", renderLifecycle);
    }

    private static native long createNativeWrap();
}
