/*
 * Estimates camera posture in native code from gyro input. The input is either a
 * SequenceStabilizer at a timestamp in milliseconds or raw gyro items serialized to bytes.
 * setOffset and setUpdateThreshold pass settings to the same native object. PostureRotation holds
 * posture constants in two numbering schemes.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.Stabilization.GyroRawItem;
import com.melsatra.graphicpath.render.util.SequenceStabilizer;

public class CameraPoseDectector extends BMGNativeObjectRef{

    public CameraPoseDectector() {
        super(createNativeWrap(),"CameraPoseDectector");
    }

    private static native long createNativeWrap();

    private native void nativeSetOffset(String offset);

    private native void nativeSetUpdateThreshold(double threshold);

    private native int nativeCalcPose(byte[] gyroData, int size, int type);

    private native int nativeCalcPose2(SequenceStabilizer stabilizer, long timestampMs);

    public int calcPose(SequenceStabilizer stabilizer, long timestampMs) {
        return nativeCalcPose2(stabilizer, timestampMs);
    }

    public int calcPose(GyroRawItem[] gyroItems,int type) {
        // gyroItems must be non-null because its length is read. The item count is passed
        // alongside the serialized bytes.
        return nativeCalcPose(GyroRawItem.ToByteArray(gyroItems), gyroItems.length, type);
    }

    /**
     * The IMU matrix string is passed to native code as it is, with no parsing on the Java side.
     */
    public void setOffset(String imuMatrix) {
        nativeSetOffset(imuMatrix);
    }

    public void setUpdateThreshold(double threshold) {
        nativeSetUpdateThreshold(threshold);
    }


    public static class PostureRotation {
        /**
         * The GO2_ constants number rotations differently from the plain POSTURE_ ones: 0 degrees
         * is 2 here but 0 below, and 180 is 0 here but 2 below. A value from one set means a
         * different angle in the other.
         */
        public static final int GO2_POSTURE_ROTATE_0   = 2;
        public static final int GO2_POSTURE_ROTATE_270 = 1;
        public static final int GO2_POSTURE_ROTATE_180 = 0;
        public static final int GO2_POSTURE_ROTATE_90  = 3;
        public static final int POSTURE_ROTATE_0   = 0;
        public static final int POSTURE_ROTATE_90 = 1;
        public static final int POSTURE_ROTATE_180 = 2;
        public static final int POSTURE_ROTATE_270  = 3;
        public static final int POSTURE_ROTATE_UP  = 4; //向上
        public static final int POSTURE_ROTATE_DOWN  = 5; //向下
        public static final int POSTURE_UNKOWN = -1; //未知姿态

    }
}
