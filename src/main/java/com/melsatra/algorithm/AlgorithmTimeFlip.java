/*
 * Computes time-flip rotation data from gyro files in one static native call. getResult takes the
 * Stabilizer out of the config and passes it alongside the config itself, the video asset, the
 * locked ratio and the operation flag. The output goes into the supplied TimeFlipDataResult, which
 * holds clockwise and anticlockwise grids of per-sample timestamps and roll and yaw angles. The
 * int return is compared against TimeFlipErrorCode values.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class AlgorithmTimeFlip {
    static {
        // Runs once when the class initializes, so the native method is bound before getResult can
        // be called.
        ARVBMGLibsLoader.load();
    }

    private static native int nativeGetResult(String[] gyroFileList,
            Stabilizer stabilizer, AlgorithmTimeFlip.TimeflipConfig timeflipConfig,
            VideoAsset videoAsset,
            TimeFlipDataResult timeFlipDataResult,double lockedRatio,int operationFlag);


    public static  int getResult(
                                 String[] gyroFileList,
                                       TimeflipConfig config,
                                       VideoAsset videoAsset,
                                       TimeFlipDataResult timeFlipDataResult,
                                       double lockedRatio,
                                       int operationFlag
                                       ) {
        // config must be non-null because its stabilizer field is read here. A null stabilizer
        // field is passed on unchanged.
        return  nativeGetResult(gyroFileList,
                config.stabilizer,
                config,
                videoAsset,
                timeFlipDataResult,
                lockedRatio, operationFlag);
    }

    /**
     * TimeFlip配置
     */
    public static final class TimeflipConfig {
        // stab服务
        public Stabilizer stabilizer;
        // 模型路径
        public String modelPath;
        // 是否开启调试模式
        public boolean debug;

        /**
         * The default render size is 640 by 320, a 2:1 ratio.
         */
        public int renderWidth = 640;
        public int renderHeight = 320;

        // 是否使用检测
        public boolean useDetect = false;

        // 头部相机朝向
        public boolean cameraFaceReverse = false;
        //新的相机姿态
        public int cameraPosture = 0;

        public long duration;

        public String cacheDir;
    }

    public static final class TimeFlipErrorCode {

        /**
         * Gyro-related failures use -501 to -503.
         */
        public static final int SUCCESS = 0;

        // 陀螺仪无数据
        public static final int NO_GYRO_DATA = -501;

        public static final int NOT_FIX_GYRO_DATA = -502;

        public static final int NO_GYRO_ITEM = -503;

    }

    public static final class TimeFlipDataResult {

        /**
         * A single sample, with time in seconds and angles in radians.
         */
        public static final class TimeFlipData {
            // 时间戳
            private double timestampS;
            // 滚转角（弧度）
            private double rollRadian;
            // 原始滚转角（弧度）
            private double rawRollRadian;
            // 偏航角（弧度）
            private double yawRadian;

            public double getRawRollRadian() {
                return rawRollRadian;
            }

            public double getRollRadian() {
                return rollRadian;
            }

            public double getTimestampS() {
                return timestampS;
            }

            public void setRawRollRadian(double rawRollRadian) {
                this.rawRollRadian = rawRollRadian;
            }

            public void setRollRadian(double rollRadian) {
                this.rollRadian = rollRadian;
            }

            public void setTimestampS(double timestampS) {
                this.timestampS = timestampS;
            }

            public void setYawRadian(double yawRadian) {
                this.yawRadian = yawRadian;
            }

            public double getYawRadian() {
                return yawRadian;
            }

            public void printInfo() {
                // Logs under the tag "arvbmg" and includes only the timestamp, roll and raw roll,
                // not yaw.
                Log.i("arvbmg","timestampS "+getTimestampS()+" rollRadian "+rollRadian+"\u3000rawRollRadian"+rawRollRadian);
            }
        }
        // 正方向旋转数据
        private TimeFlipData[][] clockWiseData;
        // 反方向旋转数据
        private TimeFlipData[][] antiClockWiseData;

        /**
         * The getters return the stored arrays themselves, so callers share them and any change
         * made through them is visible here.
         */
        public TimeFlipData[][] getAntiClockWiseData() {
            return antiClockWiseData;
        }

        public TimeFlipData[][] getClockWiseData() {
            return clockWiseData;
        }

        public void setAntiClockWiseData(
                TimeFlipData[][] antiClockWiseData) {
            this.antiClockWiseData = antiClockWiseData;
        }

        /**
         * Keeps the caller's array reference without copying it.
         */
        public void setClockWiseData(
                TimeFlipData[][] clockWiseData) {
            this.clockWiseData = clockWiseData;
        }
    }
}
