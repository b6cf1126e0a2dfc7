/*
 * Relays BCV errors from the native library to a single Java callback held in a static field.
 * setBCVErrorCallback stores the callback and then registers with native code, and
 * onBcvErrorCallback passes the file name on when a callback is set.
 */
package com.melsatra.arvbmg.util;

public class BCVUtil {
    public interface BCVErrorCallback {

        void onBCVError(String file);
    }

    private static BCVErrorCallback sBCVErrorCallback = null;

    static {
        // The native libraries must be loaded before nativeSetBCVErrorCallback can be linked.
        ARVBMGLibsLoader.load();
    }

    private static void onBcvErrorCallback(String file) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if another thread replaces it in between.
        BCVErrorCallback callback = sBCVErrorCallback;
        if (callback != null) {
            callback.onBCVError(file);
        }
    }

    /**
     * 设置BCV错误的回调
     */
    public static void setBCVErrorCallback(BCVErrorCallback callback) {
        // Stored before the native registration, so any later call to onBcvErrorCallback sees the
        // new value; passing null stops the forwarding.
        sBCVErrorCallback = callback;
        nativeSetBCVErrorCallback();
    }

    private static native void nativeSetBCVErrorCallback();
}
