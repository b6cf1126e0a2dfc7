package com.melsatra.graphicpath.render.rendermodel;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.engine.OrthographicCamera;

/**
 * Render model drawn on a plane, with an optional orthographic camera read from native code.
 */
public class PlaneRenderModel extends RenderModel {
    /**
     * Instantiates a new PlaneRenderModel.
     */
    public PlaneRenderModel(RenderLifecycle renderLifecycle) {
        // Passing null as the type leaves the model type choice to native code.
        this(PlaneRenderModel.createNativeWrap(null), renderLifecycle);
    }

    /**
     * Instantiates a new PlaneRenderModel of the given type.
     *
     * @param compositePlaneRenderModelType type of this PlaneRenderModel
     */
    public PlaneRenderModel(RenderModelType compositePlaneRenderModelType, RenderLifecycle renderLifecycle) {
        this(PlaneRenderModel.createNativeWrap(compositePlaneRenderModelType), renderLifecycle);
    }

    private static native long createNativeWrap(RenderModelType compositePlaneRenderModelType);

    /**
     * Gets OrthographicCamera.
     *
     * @return OrthographicCamera, or null if the native OrthographicCamera handle is 0
     */
    public OrthographicCamera getOrthographicCamera() {
        // A zero handle means native code has no camera for this model.
        long cameraNativeHandle = this.nativeGetOrghographicCamera();
        if (0 != cameraNativeHandle) {
            // Each call wraps the handle in a new OrthographicCamera object.
            return new OrthographicCamera(cameraNativeHandle);
        }
        return null;
    }

    /**
     * Wraps an existing native handle; other constructors create one first.
     */
    public PlaneRenderModel(long nativeHandle, RenderLifecycle renderLifecycle) {
        super(nativeHandle, renderLifecycle);
    }

    private native long nativeGetOrghographicCamera();
}
