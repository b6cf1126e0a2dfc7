/*
 * Runs dual-fisheye EVO self-calibration in native code from an H264 sub-stream file and a CFast
 * calibration file, and returns the result as a string.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

public class EVOCalibrate {
    private static final String TAG = "EVOCalibrate";

    static {
        // Runs on class initialization, so nativeSelfCalibrate is bound before the first call.
        ARVBMGLibsLoader.load();
    }

    /**
     * EVO自标定
     *
     * @param dualFisheyeH264Path 双目子码流 (H264)
     * @param dualFisheyeCfastPath 双目CFast标定文件
     * @return 双目EVO自标定结果
     */
    public static String selfCalibrate(String dualFisheyeH264Path,String dualFisheyeCfastPath){

        return nativeSelfCalibrate(dualFisheyeH264Path,dualFisheyeCfastPath);

    }

    private static native String nativeSelfCalibrate(String dualFisheyeH264Path,String dualFisheyeCfastPath);

}
