package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.FreeNativeOnDeinit;
import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.lifecycle.RenderLifecycleNativeObserverAdapter;
import com.melsatra.graphicpath.render.RenderLibsLoader;
import com.melsatra.insbase.joml.Vector2f;

/**
 * Base for native-backed filters. Every subclass passes an address from its own native factory,
 * and the native object is freed on deinit (FreeNativeOnDeinit.YES).
 */
public abstract class FilterObject extends RenderLifecycleNativeObserverAdapter {

    static {
        // The native libraries must load before any subclass factory runs, or those calls fail to
        // link.
        RenderLibsLoader.load();
    }

    public FilterObject(long objectAddr, String nick, RenderLifecycle lifecycle) {
        super(objectAddr, nick, lifecycle, FreeNativeOnDeinit.YES);
    }

    /**
     * Gets the default filter name for Debug
     */
    @Override
    public native String getName();
    /**
     * Gets the custom filter NickName
     */
    public native String getNickName();

    public native int getOutputSizeMode();

    public native void setOutputSizeMode(int outputSizeMode);

    public native int getOutputAspectMode();

    public native void setOutputAspectMode(int outputAspectMode);

    public native boolean hasFixedOutputSize();

    /**
     * Clears the fixed size; hasFixedOutputSize reports whether one is set.
     */
    public native void clearFixedOutputSize();

    private native void getFixedOutputSize(float[] outputSize);

    /**
     * Native code fills a two-element array, which becomes x and y of the result.
     */
    public Vector2f getFixedOutputSize() {
        float[] outputSize = new float[2];
        getFixedOutputSize(outputSize);
        return new Vector2f(outputSize[0], outputSize[1]);
    }

    private native void nativeSetFixedOutputSize(float x, float y);

    public void setFixedOutputSize(Vector2f size) {
        // Throws NullPointerException if size is null.
        nativeSetFixedOutputSize(size.x(), size.y());
    }

    public static class OutputSizeMode {
        /**
         * Always follows the width and height of the canvas
         */
        public static final int MATCH_SCREEN = 0;
        /**
         * Inherits from the first parent filter whose MODE is MATCH_INPUT and returns the width and height of that parent filter node
         */
        public static final int MATCH_INPUT = 1;
    }

    public static class OutputAspectMode {

        /**
         * Aspect ratio is vertical and horizontal according to the ratio of the input image resources
         */
        public static final int EQUAL_INPUT = 0;
        /**
         * Aspect ratio is vertical and horizontal according to the ratio of the final output
         */
        public static final int EQUAL_SCREEN = 1;
    }
}
