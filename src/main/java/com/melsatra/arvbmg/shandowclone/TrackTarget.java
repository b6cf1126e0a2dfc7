/*
 * One tracked frame: a timestamp, rect and rotation arrays, distance, fov, points and screen
 * ratio. Lists of these are passed to ShadowBody.inputTrackTargets and getShadowCount. Every field
 * is public and has a getter and setter, so callers can use either. The setters store the arrays
 * the caller passes, so later changes to those arrays show up here.
 */
package com.melsatra.arvbmg.shandowclone;

import java.util.Arrays;

public class TrackTarget {
    public long timestamp;//该帧所在源视频时间戳
    public float[] rect;
    public float[] rotation;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float distance;

    public float getFov() {
        return fov;
    }

    public void setFov(float fov) {
        this.fov = fov;
    }

    public float fov;
    public Point[] points;
    /**
     * Defaults to 1.0, while distance and fov start at 0.
     */
    public float screenRatio = 1.0f;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float[] getRect() {
        return rect;
    }

    public void setRect(float[] rect) {
        this.rect = rect;
    }

    public float[] getRotation() {
        return rotation;
    }

    public void setRotation(float[] rotation) {
        this.rotation = rotation;
    }

    public Point[] getPoints() {
        return points;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    public float getScreenRatio() {
        return screenRatio;
    }

    public void setScreenRatio(float screenRatio) {
        this.screenRatio = screenRatio;
    }

    @Override
    public String toString() {
        // points is left out of the string; the arrays are printed element by element.
        return "TrackTarget{" +
                "timestamp=" + timestamp +
                ", rect=" + Arrays.toString(rect) +
                ", rotation=" + Arrays.toString(rotation) +
                ", fov=" + fov +

                ", distance=" + distance +
                ", screenRatio=" + screenRatio +
                '}';
    }

    /**
     * Has setters but no getters, so x and y are read directly.
     */
    public static final class Point {
        public void setX(float x) {
            this.x = x;
        }

        public float x;

        public void setY(float y) {
            this.y = y;
        }

        public float y;

    }
}
