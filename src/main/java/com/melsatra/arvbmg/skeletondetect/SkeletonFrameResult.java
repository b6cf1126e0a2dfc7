/*
 * One frame of skeleton results: a timestamp, quaternion, fov, distance, body rect and head rect.
 * Each field can be set directly or through its setter; there are no getters.
 */
package com.melsatra.arvbmg.skeletondetect;

import java.util.Arrays;

public class SkeletonFrameResult {
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Arrays are stored as given, and their length is not checked.
     */
    public double[] quat;
    public float fov;
    public float distance;
    /**
     * Double arrays here, while TrackTarget uses float arrays.
     */
    public double[] rect;

    public void setQuat(double[] quat) {
        this.quat = quat;
    }

    public void setFov(float fov) {
        this.fov = fov;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setRect(double[] rect) {
        this.rect = rect;
    }

    public void setHeadRect(double[] headRect) {
        this.headRect = headRect;
    }

    public double[] headRect;// left, top, width, height

    @Override
    public String toString() {
        return "SkeletonFrameResult{" +
                "timestamp=" + timestamp +
                ", quat=" + Arrays.toString(quat) +
                ", fov=" + fov +
                ", distance=" + distance +
                ", rect=" + Arrays.toString(rect) +
                ", headRect=" + Arrays.toString(headRect) +
                '}';
    }
}
