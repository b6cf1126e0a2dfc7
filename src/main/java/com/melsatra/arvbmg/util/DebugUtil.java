package com.melsatra.arvbmg.util;

/**
 * Debug switches; the static block loads native libraries before any native call.
 */
public class DebugUtil {

    /**
     * deep track的调试日志
     */
    public static final int DEEP_TRACK = 0;
    /**
     * export的调试日志
     */
    public static final int EXPORT = 1;


    static {
        ARVBMGLibsLoader.load();
    }

    /**
     * 设置调试日志
     *
     * @param debugType 日志类型，DEEP_TRACK 或 EXPORT
     * @param path      日志文件的路径
     */
    public static void setExportDebug(int debugType, String path) {
        nativeSetExportDebug(debugType, path);
    }

    /**
     * ffmpeg动态库日志调试
     *
     * @param debugLevel 0 是TRACE模式, 1 是调试模式
     */
    public static native void nativeSetFFMpegDebug(int debugLevel);

    /**
     * Values for nativeSetFFMpegDebug; trace is 0 and debug is 1.
     */
    public static final class FFMpegDebugLevel {
        public static final int FFMPEG_DEBUG = 1;
        public static final int FFMPEG_TRACE = 0;
    }

    private static native void nativeSetExportDebug(int debugType, String path);
}
