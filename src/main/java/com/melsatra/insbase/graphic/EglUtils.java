/*
 * Public static wrapper that returns the current EGL context's native handle as a long, using a
 * private native method.
 */
package com.melsatra.insbase.graphic;

public class EglUtils {
    public static long getCurrentEglContextNativeHandle() {
        return EglUtils.nativeGetCurrentEglContextNativeHandle();
    }

    private static native long nativeGetCurrentEglContextNativeHandle();
}
