/*
 * Wraps an already created native handle as a RenderModel, adding no behavior of its own.
 */
package com.melsatra.graphicpath.render.rendermodel;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class PrivateRenderModel extends RenderModel {
    public PrivateRenderModel(long nativeHandle, RenderLifecycle renderLifecycle) {
        super(nativeHandle, renderLifecycle);
    }
}
