/*
 * Holds timelapse timing values: the lapse time in milliseconds, the total duration in seconds (as
 * the name suffixes mark) and an acceleration frequency.
 */
package com.melsatra.onecamera.camerarequest;

public class TimelapseOptionsInfo {
    public int accelerateFequency;
    /**
     * Duration and lapse time use different units, so comparing them needs a factor of 1000; for
     * example, 2 s equals 2000 ms.
     */
    public int durationS;
    public int lapseTimeMs;

    public TimelapseOptionsInfo() {
    }

    public int getAccelerateFequency() {
        return accelerateFequency;
    }

    public int getDurationS() {
        return durationS;
    }

    public int getLapseTimeMs() {
        return lapseTimeMs;
    }

    public void setAccelerateFequency(int accelerateFequency) {
        this.accelerateFequency = accelerateFequency;
    }

    public void setDurationS(int durationS) {
        this.durationS = durationS;
    }

    public void setLapseTimeMs(int lapseTimeMs) {
        this.lapseTimeMs = lapseTimeMs;
    }

}
