/*
 * Native filter of type "RoadFlowFilter", created with no arguments and offering no setters.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/***
 * 后处理滤镜
 */
public class RoadFlowFilter extends BMGFilterObject {

    public RoadFlowFilter(RenderLifecycle renderLifecycle) {
        super(nativeCreateWrap(), "RoadFlowFilter", renderLifecycle);
    }

    private static native long nativeCreateWrap();

}
