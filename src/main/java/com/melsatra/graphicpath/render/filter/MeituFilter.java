package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Wraps a native filter selected by the given name. The same name is also used as the filter's
 * nickname.
 */
public class MeituFilter extends FilterObject {

    public MeituFilter(String filterName, RenderLifecycle lifecycle) {
        super(createNativeWrap(filterName), filterName, lifecycle);
    }

    private native static long createNativeWrap(String filterName);

}
