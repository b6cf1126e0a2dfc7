/*
 * Keeps a Java array of segments and mirrors it into a native playlist object built from parallel
 * arrays. The native side maps a clip source time to a segment index plus an offset and back
 * again, decides segment validity for a time range, and serializes the playlist. Every method
 * except markValidRange checks for an empty list first and returns a default without calling
 * native code, because an empty list gets a native handle of 0. The out values of native calls
 * come back through one-element arrays.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

import com.melsatra.graphicpath.insmedia.common.IdxTimed;
import com.melsatra.graphicpath.render.RenderLibsLoader;
import com.melsatra.insbase.arlog.Log;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class EmPlaylist extends NativeObjectRef {

    /**
     * Error codes. serializeToFile returns kEmuErrorNoSegment itself for an empty list. The other
     * two values match those declared by EmuJsonDeserializer.
     */
    public static final int kEmuErrorFileIO = -10100;
    public static final int kEmuErrorJson = -10101;
    public static final int kEmuErrorNoSegment = -10102;

    /**
     * createNativeWrap runs before the array is stored. An empty array gives a native handle of 0,
     * but the Java array is still kept, so later calls see an empty list.
     */
    public EmPlaylist(Segment[] segmentList) {
        this(createNativeWrap(segmentList));
        mSegmentList = segmentList;
    }

    public int getListSize() {
        if (mSegmentList == null || mSegmentList.length == 0) {
            Log.e(TAG, "empty EmPlaylist!!!!");
            return 0;
        }
        return mSegmentList.length;
    }

    /**
     * There is no bounds check, so an index outside 0 to size-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Segment getSegment(int index) {
        if (mSegmentList == null || mSegmentList.length == 0) {
            Log.e(TAG, "empty EmPlaylist!!!!");
            return null;
        }
        return mSegmentList[index];
    }

    /**
     * The total comes from the native object rather than from summing segment durations here.
     */
    public double getTotalSrcDurationMs() {
        if (mSegmentList == null || mSegmentList.length == 0) {
            Log.e(TAG, "empty EmPlaylist!!!!");
            return 0;
        }
        return nativeGetTotalSrcDurationMs();
    }

    /**
     * A false native result gives null. Otherwise the segment index and the offset within that
     * segment are packed into an IdxTimed.
     */
    public IdxTimed mapClipSrcTimeToSegmentSrcTime(double clipSrcTimeMs) {
        int[] segmentIndex = new int[1];
        double[] segmentSrcTimeMs = new double[1];
        boolean result = nativeMapClipSrcTimeToSegmentSrcTime(clipSrcTimeMs, segmentIndex, segmentSrcTimeMs);
        if (!result) {
            return null;
        }
        return new IdxTimed(segmentIndex[0], segmentSrcTimeMs[0]);
    }

    /**
     * Takes the index and time from an IdxTimed, such as one returned by
     * mapClipSrcTimeToSegmentSrcTime.
     */
    public ClipSrcPosition mapSegmentSrcTimeToClipSrcTime(IdxTimed pos) {
        return mapSegmentSrcTimeToClipSrcTime(pos.index(), pos.timeMs());
    }

    /**
     * Reverse mapping. Returns null when native code reports failure, and otherwise wraps the clip
     * source time in a ClipSrcPosition.
     */
    public ClipSrcPosition mapSegmentSrcTimeToClipSrcTime(int segmentIndex, double segmentSrcTimeMs) {
        double[] clipSrcTimeMs = new double[1];
        boolean result = nativeMapSegmentSrcTimeToClipSrcTime(segmentIndex, segmentSrcTimeMs, clipSrcTimeMs);
        if (!result) {
            return null;
        }
        ClipSrcPosition posInClip = new ClipSrcPosition();
        posInClip.clipSrcTimeMs = clipSrcTimeMs[0];
        return posInClip;
    }

    /**
     * Native code fills one flag per segment for the given clip time range. Each flag is then
     * written into the matching Java Segment, so the Java list reflects the native result.
     */
    public void markValidRange(double startTimeMsInClip, double endTimeMsInClip) {
        int segmentCount = mSegmentList.length;
        if (segmentCount == 0) {
            Log.e(TAG, "markValidRange EmPlaylist with empty Segment list!!!!");
            return;
        }
        boolean[] isSegmentValidList = new boolean[segmentCount];
        nativeMarkValidRange(startTimeMsInClip, endTimeMsInClip, isSegmentValidList);
        for (int i = 0; i < segmentCount; i++) {
            mSegmentList[i].isValid = isSegmentValidList[i];
        }
    }

    /**
     * An empty list returns an empty string without calling native code.
     */
    public String serializeToMemory() {
        if (mSegmentList == null || mSegmentList.length == 0) {
            Log.e(TAG, "empty EmPlaylist!!!!");
            return "";
        }
        return nativeSerializeToMemory();
    }

    /**
     * Returns the native result code for a non-empty list, and kEmuErrorNoSegment without a native
     * call when the list is empty.
     */
    public int serializeToFile(final String filename) {
        if (mSegmentList == null || mSegmentList.length == 0) {
            Log.e(TAG, "empty EmPlaylist!!!!");
            return kEmuErrorNoSegment;
        }
        return nativeSerializeToFile(filename);
    }

    /**
     * An empty list returns a fixed message instead of the native description.
     */
    public String toString() {
        if (mSegmentList == null || mSegmentList.length == 0) {
            Log.e(TAG, "empty EmPlaylist!!!!");
            return "empty EmPlaylist!!!!";
        }
        return nativeToString();
    }

    /**
     * The public constructor chains here, so the superclass gets the handle before mSegmentList is
     * assigned.
     */
    private EmPlaylist(long emPlaylistWrapPtr) {
        super(emPlaylistWrapPtr, "EmPlaylist");
    }

    /**
     * Flattens the segments into three parallel arrays, where index i in each array describes
     * segment i, for the native factory. An empty list returns 0 without a native call.
     */
    private static long createNativeWrap(Segment[] segmentList) {
        int segmentCount = segmentList.length;
        if (segmentCount == 0) {
            Log.e(TAG, "create EmPlaylist with empty Segment list!!!!");
            return 0;
        }
        double[] totalSrcDurationMs = new double[segmentCount];
        String[] uriList = new String[segmentCount];
        boolean[] isValidList = new boolean[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            totalSrcDurationMs[i] = segmentList[i].totalSrcDurationMs;
            uriList[i] = segmentList[i].uri;
            isValidList[i] = segmentList[i].isValid;
        }
        return createNativeWrap(totalSrcDurationMs, uriList, isValidList);
    }

    private static native long createNativeWrap(
        double[] totalSrcDurationMs,
        String[] uriList,
        boolean[] isValidList);

    private native double nativeGetTotalSrcDurationMs();

    private native boolean nativeMapClipSrcTimeToSegmentSrcTime(
        double clipSrcTimeMs, int[] segmentIndex, double[] segmentSrcTimeMs);

    private native boolean nativeMapSegmentSrcTimeToClipSrcTime(
        int segmentIndex, double segmentSrcTimeMs, double[] clipSrcTimeMs);

    private native void nativeMarkValidRange(double startTimeMsInClip, double endTimeMsInClip,
            boolean[] isSegmentValidList);

    private native String nativeSerializeToMemory();

    private native int nativeSerializeToFile(final String filename);

    private native String nativeToString();

    static {
        // Loads the native libraries when the class is initialised, before any native method here
        // can run.
        RenderLibsLoader.load();
    }

    /**
     * Describes one source piece. isValid defaults to true and is overwritten by markValidRange.
     */
    public static class Segment {
        public double totalSrcDurationMs = 0;
        public String uri;
        public boolean isValid = true;
    }

    /**
     * Result holder for the segment-to-clip time mapping.
     */
    public static class ClipSrcPosition {
        public double clipSrcTimeMs;
    }

    /**
     * This is the caller's own array, not a copy, so changes made by markValidRange are visible to
     * whoever built the playlist.
     */
    private Segment[] mSegmentList;

    private static final String TAG = "ins";
}
