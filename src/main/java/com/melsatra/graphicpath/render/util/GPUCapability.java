package com.melsatra.graphicpath.render.util;

/***
 * @deprecated renamed to {@link GPULimits}
 */
@Deprecated
public class GPUCapability {
    /***
     * @deprecated use {@link #queryGPULimit(int)} instead
     */
    @Deprecated
    public static class GPUCapabilityNumber {
        /**
         * These aliases take their values from GPULimits, so passing one to either query method
         * sends the same code to native code.
         */
        public static final int MAX_TEXTURE_SIZE = GPULimits.MAX_TEXTURE_SIZE;
        public static final int OES_EGL_IMAGE_EXTERNAL_CAPABILITY = GPULimits.OES_TEXTURE_SUPPORT;
        public static final int DETECTED_RENDER_ENV_VALID = GPULimits.OPENGL_ENV_VALID;
    }

    /***
     * Delegates to {@link GPULimits#queryGPULimit(int)}.
     */
    public static int queryGPULimit(int type) {
        // This forwards the type code unchanged, so results always match GPULimits.
        return GPULimits.queryGPULimit(type);
    }
}
