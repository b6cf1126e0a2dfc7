package com.melsatra.arvbmg.skeletondetect;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

/**
 * Loading the native libraries in the static block ensures the JNI method is bound before first
 * use.
 */
public class SkeletonSwingDetect {
    /**
     * 人物走路运动识别
     *
     * @param videoPath 视频路径
     * @param modeType  对于运动则通过该进行算法配置
     * @param startMs   开始时间
     * @param result    识别结果
     * @return 返回当前视频有多少次有效
     */
    public static int getSwingTimesPath(String videoPath, int modeType, int startMs, SkeletonVideoResult result) {
        // Returns the number of valid swing occurrences. The per-frame results are written into
        // result, so it must be non-null.
        return nativeGetSwingTimesPath(videoPath, modeType, startMs, result);
    }

    private native static int nativeGetSwingTimesPath(String videoPath, int modeType, int startMs,
                                                      SkeletonVideoResult result);

    static {
        ARVBMGLibsLoader.load();
    }

}
