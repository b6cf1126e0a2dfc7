/*
 * Smooths the field of view over a sequence of poses in native code, within the limits and filter
 * window set in DynamicFovConfig.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.common.PositionOrientation;

public class DynamicSmoothFov {

    public static class DynamicFovConfig {

        public float objectRatio = 0.5f; // 目标占比大小
        public float minFov = 40.0f; // 最小FOV
        public float maxFov = 110.0f; // 最大FOV
        public float initXFov = 54.0f; //初始x方向FOV

        /**
         * 0.5625 equals 9 divided by 16, a 9:16 crop.
         */
        public float aspectRatio = 0.5625f; //裁切宽高比
        public float distance = 1.0f;  // 拍摄距离
        public int wnd = 9; // 滤波窗口大小
    }



    /**
     * FOV平滑算法
     * @param config fov的配置信息
     * @param result 需要平滑的位姿序列
     */
    public static final void smoothFov(DynamicFovConfig config, PositionOrientation[] result) {
        // Nothing is returned, so the smoothing has to be written back into the passed result
        // array.
        nativeSmoothFov(config, result);
    }

    private native static void nativeSmoothFov(DynamicFovConfig config, PositionOrientation[] result);
}
