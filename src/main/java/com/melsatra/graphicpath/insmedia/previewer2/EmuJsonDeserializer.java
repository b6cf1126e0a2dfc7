/*
 * Parses playlist text through a native deserializer and rebuilds the result as an EmPlaylist. The
 * first native call parses the text and reports the segment count. The second fills parallel
 * arrays, sized to that count, which become Segment objects. getPlaylist returns non-null only
 * after the most recent deserialize succeeded.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

import com.melsatra.graphicpath.render.RenderLibsLoader;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class EmuJsonDeserializer extends NativeObjectRef {
    static {
        RenderLibsLoader.load();
    }

    public static final int kEmuErrorFileIO = -10100;
    public static final int kEmuErrorJson = -10101;

    public EmuJsonDeserializer() {
        this(createNativeWrap());
    }

    public int deserialize(String inputString) {
        // Clears the previous playlist first, so a failed parse leaves getPlaylist returning null.
        // A nonzero native code is returned unchanged.
        mPlaylist = null;
        // Only the first slot of this two-slot array is read, as the segment count.
        int[] segmentCount = new int[2];
        int result = nativeDeserialize(inputString, segmentCount);
        if (result != 0) {
            return result;
        }
        int count = segmentCount[0];
        double[] totalSrcDurationMs = new double[count];
        String[] uriList = new String[count];
        boolean[] isValidList = new boolean[count];
        // Relies on the successful nativeDeserialize above, which gave the count these arrays are
        // sized to.
        nativeGetSegments(totalSrcDurationMs, uriList, isValidList);
        EmPlaylist.Segment[] segmentList = new EmPlaylist.Segment[count];
        for (int i = 0; i < count; i++) {
            EmPlaylist.Segment one = new EmPlaylist.Segment();
            segmentList[i] = one;
            one.totalSrcDurationMs = totalSrcDurationMs[i];
            one.uri = uriList[i];
            one.isValid = isValidList[i];
        }
        // Creating the EmPlaylist builds a new native playlist from these segments. A count of 0
        // gives one with a handle of 0.
        mPlaylist = new EmPlaylist(segmentList);
        return 0;
    }

    public EmPlaylist getPlaylist() {
        return mPlaylist;
    }

    private EmuJsonDeserializer(long emuJsonDeserializerWrapPtr) {
        super(emuJsonDeserializerWrapPtr, "EmuJsonDeserializer");
    }

    private native int nativeDeserialize(String inputString, int[] segmentCount);

    private native void nativeGetSegments(double[] totalSrcDurationMs, String[] uriList, boolean[] isValidList);

    private static native long createNativeWrap();
    private EmPlaylist mPlaylist;
}
