/*
 * Marks a key time point with an integer type code, a long timestamp and a detail string; only
 * getters exist, so the fields are set directly.
 */
package com.melsatra.onecamera.camerarequest;

public class KeyTimePoint {
    public int pointType;
    public long timestamp;
    public String typeDetial;

    public int getPointType() {
        return pointType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTypeDetial() {
        return typeDetial;
    }
}
