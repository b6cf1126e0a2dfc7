/*
 * Wraps a native track list and maps times between the combined media timeline and individual
 * source clips through native calls. The static block loads the native libraries before any native
 * call. The no-argument constructor creates a new native object, while the long constructor adopts
 * an existing handle. The mapping methods pass single-element arrays for the native side to fill,
 * and return null when it reports failure.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

import com.melsatra.graphicpath.insmedia.InsMediaLibsLoader;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class ProjectTrackList extends NativeObjectRef {
    static {
        // Runs at class initialization, so the library behind createNativeWrap is loaded before
        // the default constructor calls it.
        InsMediaLibsLoader.load();
    }

    public ProjectTrackList() {
        this(createNativeWrap());
    }

    public ProjectTrackList(long wrap) {
        super(wrap, "ProjectTrackList");
    }

    private static native long createNativeWrap();

    public native String getBuildErrorDesc();

    public native double getDurationMs();

    public native double getClipEndTimeMsExcludeEndCutscenes(int clipIndex);

    public SrcPosition mapMediaTimeToSrcTime(double mediaTimeMs) {
        // Single-element arrays receive the values written by the native side.
        int[] clipIndex = new int[1];
        double[] clipSrcTimeMs = new double[1];
        double[] clipSrcProgressTimeMs = new double[1];
        double[] repeatMediaTimeOffsetMs = new double[1];
        // On a false result the arrays are never read and null is returned, so callers must check
        // for null.
        if (!nativeMapMediaTimeToSrcTime(mediaTimeMs, clipIndex, clipSrcTimeMs, clipSrcProgressTimeMs,
                repeatMediaTimeOffsetMs)) {
            return null;
        }

        // The single element of each array is copied into a new result object.
        SrcPosition position = new SrcPosition();
        position.clipIndex = clipIndex[0];
        position.clipSrcTimeMs = clipSrcTimeMs[0];
        position.clipSrcProgressTimeMs = clipSrcProgressTimeMs[0];
        position.repeatMediaTimeOffsetMs = repeatMediaTimeOffsetMs[0];
        return position;
    }

    private native boolean nativeMapMediaTimeToSrcTime(double mediaTimeMs, int[] clipIndex, double[] clipSrcTimeMs,
            double[] clipSrcProgressTimeMs, double[] repeatMediaTimeOffsetMs);

    public MediaPosition mapSrcTimeToMediaTime(int srcIndex, double srcTimeMs) {
        double[] mediaTimeMs = new double[1];
        // Same contract as the reverse mapping: null on failure, otherwise the one value the
        // native side wrote.
        if (!nativeMapSrcTimeToMediaTime(srcIndex, srcTimeMs, mediaTimeMs)) {
            return null;
        }

        MediaPosition position = new MediaPosition();
        position.mediaTimeMs = mediaTimeMs[0];
        return position;
    }

    private native boolean nativeMapSrcTimeToMediaTime(int srcIndex, double srcTimeMs, double[] mediaTimeMs);

    public boolean setSource(PreviewerSource source) {
        return nativeSetSource(source);
    }

    private native boolean nativeSetSource(PreviewerSource source);

    public static class MediaPosition {
        public double mediaTimeMs;
    }

    public static class SrcPosition {
        public int clipIndex;
        public double clipSrcTimeMs;
        public double clipSrcProgressTimeMs;
        public double repeatMediaTimeOffsetMs;
    }
}
