package com.melsatra.graphicpath.render.filter;

import com.melsatra.insbase.arlog.Log;
import com.melsatra.insbase.joml.Vector4f;

/**
 * Base class for Java-side GL drawing used by NativeGLFilter. Native code calls the private invoke
 * methods, which build TextureInfo objects from parallel id, width and height arrays and then call
 * the subclass hooks. Each bridge catches any Exception from a hook, logs it with the adapter name
 * and prints the stack trace, so such exceptions do not propagate back into native code.
 */
public abstract class NativeGLFilterAdapter {

    private final String mName;

    public NativeGLFilterAdapter(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract void onInitGLResource();

    public abstract void onDestroyGLResource();

    /**
     * The default draws nothing and returns 0, the same value the bridge returns after an
     * exception.
     */
    public int onDrawToTexture(NativeGLFilter.TextureInfo[] sources) {
        return 0;
    }

    /**
     * The default is a no-op, so subclasses that only draw to a texture need not override it.
     */
    public void onDrawToTargetFramebuffer(NativeGLFilter.TextureInfo[] sources, int targetFramebufferId, Vector4f targetFramebufferViewport) {

    }

    // Invoked from native code
    private void invokeOnInitGLResource() {
        try {
            onInitGLResource();
        } catch (Exception e) {
            Log.e("ins", getName() + " init gl resource exception: " + e);
            e.printStackTrace();
        }
    }

    private void invokeOnDestroyGLResource() {
        try {
            onDestroyGLResource();
        } catch (Exception e) {
            Log.e("ins", getName() + " destroy gl resource exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * The widths and heights arrays must be at least as long as ids. A shorter array fails before
     * the try block, so that failure is not caught or logged. For example, ids {5, 7} produce two
     * TextureInfo entries.
     */
    private int invokeOnDrawToTexture(int[] ids, int[] widths, int[] heights) {

        NativeGLFilter.TextureInfo[] sources = new NativeGLFilter.TextureInfo[ids.length];
        for (int i = 0; i < ids.length; i++) {
            NativeGLFilter.TextureInfo source = new NativeGLFilter.TextureInfo();
            sources[i] = source;
            source.id = ids[i];
            source.width = widths[i];
            source.height = heights[i];
        }
        try {
            return onDrawToTexture(sources);
        } catch (Exception e) {
            Log.e("ins", getName() + " draw to texture raise exception: " + e);
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The viewport array must hold at least four floats, which are copied in order into the
     * Vector4f.
     */
    private void invokeDrawToTargetFramebuffer(int[] ids, int[] widths, int[] heights, int targetFramebufferId, float[] targetFramebufferViewporty) {

        NativeGLFilter.TextureInfo[] sources = new NativeGLFilter.TextureInfo[ids.length];
        for (int i = 0; i < ids.length; i++) {
            NativeGLFilter.TextureInfo source = new NativeGLFilter.TextureInfo();
            sources[i] = source;
            source.id = ids[i];
            source.width = widths[i];
            source.height = heights[i];
        }

        try {
            onDrawToTargetFramebuffer(sources, targetFramebufferId, new Vector4f(
                    targetFramebufferViewporty[0],
                    targetFramebufferViewporty[1],
                    targetFramebufferViewporty[2],
                    targetFramebufferViewporty[3]
            ));
        } catch (Exception e) {
            Log.e("ins", getName() + " draw to framebuffer raise exception: " + e);
            e.printStackTrace();
        }
    }
}
