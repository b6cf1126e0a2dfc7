/*
 * Native filter that extends FilterObject directly rather than BMGFilterObject, so it does not get
 * that base's static library load or its setRequireFreeManually call. Line ratio, mix ratio and a
 * sphere camera controller are set through thin Java wrappers around private native methods.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.base.BaseCameraController;
import com.melsatra.graphicpath.render.filter.FilterObject;

/***
 * 后处理滤镜
 */
public class PlaneMapSphereFilter extends FilterObject {

    /**
     * This class has no loader of its own, so the native createNativeWrap must already be bound by
     * the time this constructor runs.
     */
    public PlaneMapSphereFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "PlaneMapSphereFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * 设置直线系数
     *
     * @param line_ratio
     */
    public void setLineRatio(float line_ratio) {
        // Forwards the ratio unchanged; any range limits are applied in native code.
        nativeSetLineRatio(line_ratio);
    }

    private native void nativeSetLineRatio(float line_ratio);

    /**
     * 设置中转系数
     *
     * @param mixRatio
     */
    public void setMixRatio(float mixRatio) {
        // Forwarded as given, like the line ratio.
        nativeSetMixRatio(mixRatio);
    }

    private native void nativeSetMixRatio(float mixRatio);


    /**
     * 设置球面相机控制器
     */
    public void setSphereCameraController(BaseCameraController controller){
        // Passes the controller object itself to native code.
        nativeSetSphereCameraController(controller);
    }
    private native void nativeSetSphereCameraController(BaseCameraController controller);
}
