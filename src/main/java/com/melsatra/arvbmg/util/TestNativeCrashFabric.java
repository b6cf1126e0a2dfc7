/*
 * Declares native test entry points for logging, math, crashes and plane-to-sphere mapping, with
 * native libraries loaded when the class initializes.
 */
package com.melsatra.arvbmg.util;

import com.melsatra.graphicpath.render.base.BaseCameraController;

public class TestNativeCrashFabric {

    static {
        // Must run before any native method here, or those calls fail to link.
        ARVBMGLibsLoader.load();
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static void testJavaLog() {

    }

    public static void testNativeLog() {

    }

    public static native void nativeTestNativeLog();

    public static native void nativeTestGlm();

    public static native void nativeTestNativeCrash();

    public static native void nativeTestNativeOpencvCrash();

    /**
     * Passes the camera controller object itself to native code.
     */
    public static native void nativeTestPlaneMapSphere(BaseCameraController cameraController);

}
