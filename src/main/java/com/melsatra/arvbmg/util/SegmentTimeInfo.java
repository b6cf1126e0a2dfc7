/*
 * Mutable holder pairing a segment index with two source times in milliseconds, each starting at
 * -1 until its setter runs.
 */
package com.melsatra.arvbmg.util;

public class SegmentTimeInfo {

    /**
     * The -1 defaults let a reader tell an unset value from a real zero index or zero time.
     */
    private int mSegmentIndex = -1;
    private double mSegmentSrcTimeMs = -1.0;
    /**
     * Set independently of the segment time, so the two may differ; nothing here links or checks
     * them.
     */
    private double mClipSrcTimeMs = -1.0;


    public double getClipSrcTimeMs() {
        return mClipSrcTimeMs;
    }

    public int getSegmentIndex() {
        return mSegmentIndex;
    }

    public double getSegmentSrcTimeMs() {
        return mSegmentSrcTimeMs;
    }

    public void setClipSrcTimeMs(double clipSrcTimeMs) {
        mClipSrcTimeMs = clipSrcTimeMs;
    }

    public void setSegmentIndex(int segmentIndex) {
        mSegmentIndex = segmentIndex;
    }

    public void setSegmentSrcTimeMs(double segmentSrcTimeMs) {
        mSegmentSrcTimeMs = segmentSrcTimeMs;
    }
}
