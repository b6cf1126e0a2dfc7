/*
 * Holds a timelapse interval count, set privately and read through getInterval_count.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyTimelapseState {
    private int interval_count;

    private void setInterval_count(int interval_count) {
        this.interval_count = interval_count;
    }

    public int getInterval_count() {
        return interval_count;
    }
}
