/*
 * Returns timelapse values parsed by native code from a video asset as a double array, or null for
 * a null asset, after the static block has loaded the native libraries.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;

public class TimelapseParseUtil {

    static {
        ARVBMGLibsLoader.load();
    }

    public static double[] parseTimelapse(VideoAsset videoAsset) {
        if (videoAsset == null) {
            return null;
        }
        return nativeParseTimelapse(videoAsset);
    }

    private static native double[] nativeParseTimelapse(VideoAsset videoAsset);
}
