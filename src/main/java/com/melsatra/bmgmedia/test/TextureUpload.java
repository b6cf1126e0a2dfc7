/*
 * Declares one native test call taking width, height and two path strings; libraries load at class
 * initialization.
 */
package com.melsatra.bmgmedia.test;

import com.melsatra.bmgmedia.NativeLibsLoader;

public class TextureUpload {

    static {
        NativeLibsLoader.load();
    }

    public static native void upload(int width, int height, String image, String csv);

}
