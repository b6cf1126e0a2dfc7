/*
 * Native filter in which one name string serves as both the creation argument and the type string
 * given to the base class.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/***
 * 后处理滤镜
 */
public class MeituFilter extends BMGFilterObject {
    public MeituFilter(String name, RenderLifecycle renderLifecycle) {
        super(createNativeWrap(name), name, renderLifecycle);
    }

    private static native long createNativeWrap(String m);
}
