/*
 * Static native entry points for BT.709 encoder support; the class initializer loads the native
 * libraries before either can be called.
 */
package com.melsatra.arvbmg.util;

public class CodecConfigUtil {
    static {
        ARVBMGLibsLoader.load();
    }

    public static native void nativeSetSupportCodecEncode709(boolean yesIsEnable);

    /**
     * 查询是否支持bt709编码
     */
    public static native boolean IsEncodeSupportBt709(String[] codecNames, long[] mapInfos, boolean is10bit);
}
