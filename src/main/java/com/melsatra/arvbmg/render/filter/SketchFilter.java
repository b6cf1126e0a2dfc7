/*
 * Native filter of type "SketchFilter", created with no arguments and offering no setters.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/***
 * 后处理滤镜
 */
public class SketchFilter extends BMGFilterObject {
    public SketchFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "SketchFilter", renderLifecycle);
    }

    private static native long createNativeWrap();
}
