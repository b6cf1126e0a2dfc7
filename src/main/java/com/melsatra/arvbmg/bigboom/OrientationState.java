/*
 * Holds one timestamped orientation sample: an array of Euler angles and a 2D rect array. The rect
 * slots are read as left, top, IoU and rank for detection, but as left, top, id and rank for
 * tracking. Setters store the array references as given, and toString prints null for any array
 * that is unset.
 */
package com.melsatra.arvbmg.bigboom;

import java.util.Arrays;

public class OrientationState {
    public long timestamp;// 时间戳
    public double[] position;  //怼脸，存储fov对应的euler角
    public double[] rect;  //图像对应的2D框，detect: left-top-iou-rank;  track:  left-top-id-rank

    private long getTimestamp() {
        return timestamp;
    }

    private double[] getPosition() {
        return position;
    }

    private double[] getRect() {
        return rect;
    }

    public void setPosition(double[] position) {
        this.position = position;
    }

    public void setRect(double[] rect) {
        this.rect = rect;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "OrientationState{" +
                "timestamp=" + this.timestamp +
                ", position=" + Arrays.toString(this.position) +
                ", rect=" + Arrays.toString(this.rect) +
                '}';
    }
}
