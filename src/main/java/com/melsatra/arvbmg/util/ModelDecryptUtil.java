/*
 * Static wrappers over native code that switch on the use of encrypted models and report whether
 * it is on; the native libraries load when the class initializes.
 */
package com.melsatra.arvbmg.util;

public class ModelDecryptUtil {
    static {
        ARVBMGLibsLoader.load();
    }

    public static void enableToUseEncryptModel() {
        nativeEnableToUseEncryptModel();
    }

    public static boolean getUseEncryptModel() {
        return nativeGetUseEncryptModel();
    }

    private static native void nativeEnableToUseEncryptModel();

    private static native boolean nativeGetUseEncryptModel();
}
