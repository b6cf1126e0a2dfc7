/*
 * Encodes a folder of JPEG images into H.264 through native code. H264EncodeConfig gathers the
 * settings with defaults of 1280x720 at 30 fps, level 41, baseline profile, zerolatency tune and
 * veryfast preset. jpegToH264 unpacks each field into the native call in a fixed order and returns
 * the array of byte arrays that the native encoder produces.
 */
package com.melsatra.arvbmg.util;

public class H264Util {

    static {
        ARVBMGLibsLoader.load();
    }

    public static final class H264EncodeConfig {
        public static final class Format {
            /**
             * yuv i 420 格式
             */
            public static final int YUV_I420 = 0;
            /**
             * yuvj 420 格式
             */
            public static final int YUV_J420 = 12;
        }

        /**
         * 编码单帧时置为true
         */
        public boolean singleFrame = false;

        /**
         * 编码帧率
         */
        public double fps = 30d;

        /**
         * 编码宽度
         */
        public int width = 1280;

        /**
         * 编码高度
         */
        public int height = 720;

        /**
         * h264的level
         */
        public int level = 41;

        /**
         * 是否需要csd
         */
        public boolean needCsd = false;

        /**
         * h264的profile
         */
        public String profile = "baseline";

        /**
         * 视频优化
         */
        public String videoEncodeTune = "zerolatency";
        /**
         * ffmpeg编码器选项preset
         */
        public String preset = "veryfast";

        /**
         * Passed unchanged to native code; stays null unless the caller sets it.
         */
        public String debugPath;
    }

    /**
     * 将jpeg文件编码成h264
     * @param jpegDirPath jpeg文件夹路径
     * @param h264EncodeConfig 编码配置
     * @return 返回编码数据
     */
    public static final byte[][] jpegToH264(String jpegDirPath, H264EncodeConfig h264EncodeConfig) {
        // The arguments must match the native signature's order exactly, and needCsd comes after
        // preset rather than next to singleFrame. A null config throws NullPointerException on the
        // first field read.
        return nativeJpegToH264(jpegDirPath,
                                h264EncodeConfig.singleFrame,
                                h264EncodeConfig.fps,
                                h264EncodeConfig.width,
                                h264EncodeConfig.height,
                                h264EncodeConfig.level,
                                h264EncodeConfig.profile,
                                h264EncodeConfig.videoEncodeTune,
                                h264EncodeConfig.preset,
                                h264EncodeConfig.needCsd,
                                h264EncodeConfig.debugPath);

    }

    /**
     * Every setting arrives as a separate primitive or string, so the native side never touches
     * the config object.
     */
    private static native byte[][] nativeJpegToH264(String jpathDirPath, boolean singleFrame, double fps, int width, int height, int level,
                                            String profile, String videoEncodeTune, String preset, boolean needCsd, String debugPath);
}
