/*
 * Native filter of type "SkySegmentFilter", created with no arguments and offering no setters.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/***
 * 后处理滤镜
 */
public class SkySegmentFilter extends BMGFilterObject {

    public SkySegmentFilter(RenderLifecycle renderLifecycle) {
        super(nativeCreateSkyWrap(), "SkySegmentFilter", renderLifecycle);
    }

    private static native long nativeCreateSkyWrap();
}
