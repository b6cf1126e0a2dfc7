/*
 * Carries a result code and a trim window's start and end times, each with a setter; toString
 * lists all three fields.
 */
package com.melsatra.arvbmg.bulletmotion;

public class BulletDetectResult {

    public int code;
    public long trimStartTime;
    public long trimEndTime;

    public void setCode(int code) {
        this.code = code;
    }
    public void setTrimEndTime(long trimEndTime) {
        this.trimEndTime = trimEndTime;
    }

    public void setTrimStartTime(long trimStartTime) {
        this.trimStartTime = trimStartTime;
    }

    @Override
    public String toString() {
        return "BulletDetectResult{" +
                "code=" + code +
                ", trimStartTime=" + trimStartTime +
                ", trimEndTime=" + trimEndTime +
                '}';
    }
}
