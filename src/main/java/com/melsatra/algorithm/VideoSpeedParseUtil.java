/*
 * Parses timestamp and speed records from a video asset in native code and returns them as
 * SpeedItem objects; the static block loads the native libraries on first use of the class.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;

public class VideoSpeedParseUtil {

    static {
        ARVBMGLibsLoader.load();
    }

    public static SpeedItem[] parseSpeed(VideoAsset videoAsset) {
        // A null asset is passed to native code as is, with no early return on the Java side.
        return nativeParseSpeed(videoAsset);
    }

    private static native SpeedItem[] nativeParseSpeed(VideoAsset videoAsset);

    public static class SpeedItem {
        public long timestamp;
        public int speed;

        @Override
        public String toString() {
            return "SpeedItem{" +
                    "timestamp=" + timestamp +
                    ", speed=" + speed +
                    '}';
        }
    }
}
