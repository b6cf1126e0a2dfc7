/*
 * Result returned by Classifier.finishGetResult: a version string and a list of tracker sequences,
 * filled in through plain setters.
 */
package com.melsatra.arvbmg.common;

import java.util.List;

public class TrackVideoInfo {
    public String version;
    public List<TrackerSequence> trackerSequences;

    public void setTrackerSequences(List<TrackerSequence> trackerSequences) {
        this.trackerSequences = trackerSequences;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
