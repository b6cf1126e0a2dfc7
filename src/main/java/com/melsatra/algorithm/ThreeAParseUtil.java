/*
 * Turns 3A data from either a video asset or a native buffer into an array of RawThreeAItem built
 * by native code. Each public entry point hands a non-null argument straight to its own native
 * parser and returns that array unchanged. RawThreeAItem and LumaState are plain public holders
 * with no logic beyond toString.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;
import com.melsatra.insbase.nativeref.NativeBuffer;

import java.util.Arrays;

/**
 * AL3A解译工具
 */
public class ThreeAParseUtil {

    static {
        // Runs once when the class is initialized, before either native parser can be reached, so
        // callers need no separate load step.
        ARVBMGLibsLoader.load();
    }

    /**
     * 解析3A数据
     * @return 如果参数为null，则返回null
     */
    public static RawThreeAItem[] parse3AData(VideoAsset videoAsset) {
        if (videoAsset == null) {
            return null;
        }
        return nativeParse3AData(videoAsset);
    }

    /**
     * 解析3A数据
     * @return 如果参数为null，则返回null
     */
    public static RawThreeAItem[] parse3AData(NativeBuffer nativeBuffer) {
        if (nativeBuffer == null) {
            return null;
        }
        return nativeParse3ABufferData(nativeBuffer);
    }

    private static native RawThreeAItem[] nativeParse3AData(VideoAsset videoAsset);

    private static native RawThreeAItem[] nativeParse3ABufferData(NativeBuffer buffer);

    public static class RawThreeAItem {
        public long timestamp;
        public float evTarget;
        public float expTime;
        public long dataStat;
        public LumaState lumaState;
        public long[] tempData;

        @Override
        public String toString() {
            // A null tempData is printed as the word null, and a non-null array shows each
            // element, for example [1, 2].
            return "RawThreeAItem{" +
                    "timestamp=" + timestamp +
                    ", evTarget=" + evTarget +
                    ", expTime=" + expTime +
                    ", dataStat=" + dataStat +
                    ", lumaState=" + lumaState +
                    ", tempData=" + (tempData == null ? "null" : Arrays.toString(tempData)) +
                    '}';
        }
    }

    /**
     * Filled in as RawThreeAItem.lumaState; the item's toString embeds this class's output.
     */
    public static class LumaState {
        public long data;

        public int lumaWgGrid;
        public int lumaWgY;
        public int sumWgY;
        public int isoValue;

        @Override
        public String toString() {
            return "LumaState{" +
                    "data=" + data +
                    ", lumaWgGrid=" + lumaWgGrid +
                    ", lumaWgY=" + lumaWgY +
                    ", sumWgY=" + sumWgY +
                    ", isoValue=" + isoValue +
                    '}';
        }
    }
}
