/*
 * Static native hooks that ask the native layer whether MediaCodec supports certain encoding and
 * decoding features, and set the FFmpeg log level; the Java side keeps no state.
 */
package com.melsatra.graphicpath.insmedia.utils;

public class CodecUtils {

    public static native boolean isMediacodecEncodingSupport709();

    public static native boolean isMediacodecEncodingSupportResolution(int width, int height, String codecType);

    public static native boolean isMediacodecDecoderSupportMaxImage8();

    /**
     * Expects one of the FFmpegLogLevel values below, which run from 0 to 5.
     */
    public static native void SetFFmpegLogLevel(int level);

    public class FFmpegLogLevel {
        public static final int TRACE = 0;
        public static final int DEBUG = 1;
        public static final int VERBOSE = 2;
        public static final int INFO = 3;
        public static final int WARN = 4;
        public static final int ERROR = 5;
    }

}
