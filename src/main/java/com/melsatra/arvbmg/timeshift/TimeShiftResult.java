/*
 * Holds a duration, a version string and a list of TimeShiftSequence. TimeShiftAnimation's public
 * constructor reads the sequences list.
 */
package com.melsatra.arvbmg.timeshift;

import java.util.List;

public class TimeShiftResult {
    public long duration;
    public List<TimeShiftSequence> sequences;
    public String version;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSequences(List<TimeShiftSequence> sequences) {
        this.sequences = sequences;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
