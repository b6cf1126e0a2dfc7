/*
 * Holds a source time and a quaternion float array. The setter stores the caller's array and the
 * getter returns it directly, with no copy either way.
 */
package com.melsatra.algorithm;

public final class DoubleWatchResult {

    public double getSrcTime() {
        return srcTime;
    }

    public float[] getQuat() {
        return quat;
    }

    public void setQuat(float[] quat) {
        this.quat = quat;
    }

    public void setSrcTime(double srcTime) {
        this.srcTime = srcTime;
    }

    private double srcTime;
    private float[] quat;
}
