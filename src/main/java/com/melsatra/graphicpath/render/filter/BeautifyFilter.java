/*
 * Wraps a native filter whose object is created from an image size passed at construction, with no
 * further settings exposed.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class BeautifyFilter extends FilterObject {

    public BeautifyFilter(int imageSize, RenderLifecycle lifecycle) {
        super(createNativeWrap(imageSize), "BeautifyFilter", lifecycle);
    }

    private native static long createNativeWrap(int imageSize);

}
