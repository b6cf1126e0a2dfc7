package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Passes a Java NativeGLFilterAdapter and its name to native code at construction, and uses that
 * name as the nickname.
 */
public final class NativeGLFilter extends FilterObject {

    public NativeGLFilter(int mode, RenderLifecycle lifecycle, NativeGLFilterAdapter adapter) {
        super(createNativeWrap(mode, adapter.getName(), adapter), adapter.getName(), lifecycle);
    }

    private native static long createNativeWrap(int mode, String filterName, NativeGLFilterAdapter adapter);

    /**
     * Selects whether the adapter outputs to a texture or draws into the target framebuffer.
     */
    public static final class Mode {
        public static final int OUTPUT_TO_TEXTURE = 0;
        public static final int DRAW_TO_TARGET_FRAMEBUFFER = 1;
    }

    /**
     * Mutable id and size for one source texture, handed to adapter callbacks.
     */
    public static final class TextureInfo {
        public int id;
        public int width;
        public int height;
    }
}
