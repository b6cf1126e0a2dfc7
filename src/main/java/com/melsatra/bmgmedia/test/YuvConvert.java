/*
 * One native YUV copy test sized by width and height.
 */
package com.melsatra.bmgmedia.test;

import com.melsatra.bmgmedia.NativeLibsLoader;

public class YuvConvert {

    static {
        NativeLibsLoader.load();
    }

    public static native void yuvCopy(int width, int height);

}
