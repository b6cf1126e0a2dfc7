/*
 * Java handle for a native time map built from a NativeBuffer, which converts millisecond times
 * between the original source timeline and the source timeline in both directions. The constructor
 * wraps the buffer in native code and passes the resulting handle to BMGNativeObjectRef together
 * with a label. Every query after that goes to a native method on that object. Ranges are read one
 * at a time by index, each as a TimeMapRange holding paired start and end times in both timelines.
 */
package com.melsatra.arvbmg.util;

import android.util.Log;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.insbase.nativeref.NativeBuffer;

public class FixTimeMapNativeBuffer extends BMGNativeObjectRef {

    /**
     * Maps a time on the original source timeline to the source timeline; the whole computation
     * happens in native code.
     */
    public double mapOriginalSrcTimeMsToSrcTimeMs(double originalSrcTimeMs) {
        return nativeMapOriginalSrcTimeMsToSrcTimeMs(originalSrcTimeMs);
    }

    /**
     * The inverse of mapOriginalSrcTimeMsToSrcTimeMs: a source time in, an original source time
     * out.
     */
    public double mapSrcTimeMsToOriginSrcTimeMs(double SrcTimeMs) {
        return nativeMapToOriginSrcTimeMs(SrcTimeMs);
    }


    /**
     * Builds the native wrapper around the buffer and returns its handle, which becomes the native
     * reference this object holds.
     */
    private static native long createNativeWrap(NativeBuffer buffer);

    public FixTimeMapNativeBuffer(NativeBuffer buffer) {
        // createNativeWrap runs before the superclass constructor because it is one of its
        // arguments; the string is the label given to the reference.
        super(createNativeWrap(buffer), "FixTimeMapNativeBuffer");
    }

    private native double nativeMapOriginalSrcTimeMsToSrcTimeMs(double originalSrcTimeMs);

    private native double nativeMapToOriginSrcTimeMs(double SrcTimeMs);

    public int getTimeMapCount() {
        return nativeGetTimeMapCount();
    }

    private native int nativeGetTimeMapCount();

    /**
     * Returns the whole TimeMapRange at index, with both start and end times, built by native
     * code; the Java side does no bounds check.
     */
    public TimeMapRange getTimeMapRangeStartMs(int index) {
        return nativeGetTimeMapRange(index);
    }

    /**
     * This count, not getTimeMapCount, is the range count to pair with the index given to
     * getTimeMapRangeStartMs.
     */
    public int getTimeMapRangeCount() {
        return nativeGetTimeMapRangeCount();
    }

    private native int nativeGetTimeMapRangeCount();

    private native TimeMapRange nativeGetTimeMapRange(int index);

    /**
     * One mapped range: source start and end, plus the matching original start and end, all in
     * milliseconds; the fields are public and also have accessors.
     */
    public static final class TimeMapRange{
        public double startSrcTimeMs;
        public double endSrcTimeMs;
        public double originalStartSrcTimeMs;
        public double originalEndSrcTimeMs;

        public double getStartSrcTimeMs() {
            return startSrcTimeMs;
        }

        public void setStartSrcTimeMs(double startSrcTimeMs) {
            this.startSrcTimeMs = startSrcTimeMs;
        }

        public double getEndSrcTimeMs() {
            return endSrcTimeMs;
        }

        public void setEndSrcTimeMs(double endSrcTimeMs) {
            this.endSrcTimeMs = endSrcTimeMs;
        }

        public double getOriginalStartSrcTimeMs() {
            return originalStartSrcTimeMs;
        }

        public void setOriginalStartSrcTimeMs(double originalStartSrcTimeMs) {
            this.originalStartSrcTimeMs = originalStartSrcTimeMs;
        }

        public double getOriginalEndSrcTimeMs() {
            return originalEndSrcTimeMs;
        }

        public void setOriginalEndSrcTimeMs(double originalEndSrcTimeMs) {
            this.originalEndSrcTimeMs = originalEndSrcTimeMs;
        }

        /**
         * Logs all four times on one line under the TimeMapRange tag.
         */
        public void print(){
            Log.i("TimeMapRange"," startSrcTimeMs " + startSrcTimeMs + " endSrcTimeMs " + endSrcTimeMs + " originalStartSrcTimeMs " + originalStartSrcTimeMs + " originalEndSrcTimeMs " + originalEndSrcTimeMs);
        }
    }
}
