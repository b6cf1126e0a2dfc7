/*
 * Pairs an integer index with a time in milliseconds. The setters return the same object so calls
 * can be chained, and a negative index marks the pair as not valid.
 */
package com.melsatra.graphicpath.insmedia.common;

public class IdxTimed {
    private int mIndex;
    private double mTimeMs;

    /**
     * The no-argument form sets both fields to -1, so valid() reports false until an index of zero
     * or more is set.
     */
    public IdxTimed() {
        mIndex = -1;
        mTimeMs = -1;
    }

    public IdxTimed(int index, double timeMs) {
        mIndex = index;
        mTimeMs = timeMs;
    }

    public int index() {
        return mIndex;
    }

    public IdxTimed setIndex(int index) {
        mIndex = index;
        return this;
    }

    public IdxTimed setTimeMs(double timeMs) {
        mTimeMs = timeMs;
        return this;
    }

    public double timeMs() {
        return mTimeMs;
    }

    /**
     * Formats as index, underscore, then the time to two decimals; for example, index 3 with time
     * 12.5 gives 3_12.50.
     */
    public String toString() {
        return String.format("%d_%.2f", mIndex, mTimeMs);
    }

    public boolean valid() {
        return mIndex >= 0;
    }
}
