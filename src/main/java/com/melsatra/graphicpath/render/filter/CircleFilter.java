/*
 * Wraps a native filter created with no arguments. A sample radius and center and a circle radius
 * and center are set as integers through native methods.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class CircleFilter extends FilterObject {

    public CircleFilter(RenderLifecycle lifecycle) {
        super(createNativeWrap(), "CircleFilter", lifecycle);
    }

    private static native long createNativeWrap();

    public native void setSampleRadius(int sampleRadius);

    public native void setSampleCenter(int x, int y);

    public native void setCircleRadius(int radius);

    public native void setCircleCenter(int x, int y);

}
