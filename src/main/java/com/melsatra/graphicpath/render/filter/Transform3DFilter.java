package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.insbase.joml.Matrix4f;

/**
 * Wraps a native filter that applies a 4x4 transform matrix.
 */
public class Transform3DFilter extends FilterObject {
    /**
     * Instantiates a new Transform3DFilter.
     */
    public Transform3DFilter(RenderLifecycle renderLifecycle) {
        super(Transform3DFilter.createNativeWrap(), "Transform3DFilter", renderLifecycle);
    }

    /**
     * Set transform matrix to this filter.
     *
     * @param matrix transform matrix
     */
    public void setTransform(Matrix4f matrix) {
        // The matrix is copied into a fresh 16-float array, so later changes to the Matrix4f do
        // not reach the filter.
        nativeSetTransform(matrix.get(new float[16]));
    }

    private native void nativeSetTransform(float[] matrix);

    private static native long createNativeWrap();
}
