/*
 * Groups unrelated native test calls for XMP panorama info, DNS lookup and JNI detach/attach,
 * loading libraries first.
 */
package com.melsatra.bmgmedia.test;

import com.melsatra.bmgmedia.NativeLibsLoader;

public class Misc {

    static {
        NativeLibsLoader.load();
    }

    public static native void panoInfoSaveXMP(String output);

    /**
     * maxTry caps the native lookup attempts.
     */
    public static native void dnsLookUp(String host, int maxTry);

    public static native void jniDetachAttachTest();

}
