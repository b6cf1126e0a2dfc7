/*
 * Pairs a timelapse mode code with a TimelapseOptionsInfo that holds the interval, duration and
 * acceleration values.
 */
package com.melsatra.onecamera.camerarequest;

public class SetTimelapseOptions {
    public int mode;
    public TimelapseOptionsInfo timelapse_options;

    public SetTimelapseOptions() {
    }

    private int getTimelapseMode() {
        return mode;
    }

    private TimelapseOptionsInfo getTimelapse_options() {
        return timelapse_options;
    }

}
