/*
 * A thin wrapper over a native person segmentor created from an Info that holds a cache directory
 * and four further file paths. Init, FeedFrame and Finish forward to native code and return its
 * success flag, and the Java side enforces no order.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class RoadFlowPersonSegmentor extends NativeObjectRef {
    /**
     * Every path defaults to null, and the paths are passed to native code once, in the
     * constructor.
     */
    public static class Info {
        public String cache_dir;
        public String value_encoder_path;
        public String key_encoder_path;
        public String segment_path;
        public String pcd_path;
    }

    private static native long nativeCreateRoadFlowPersonSegmentor(Info info);

    public RoadFlowPersonSegmentor(Info info) {
        super(nativeCreateRoadFlowPersonSegmentor(info), "RoadFlowPersonSegmentor");
    }

    public boolean Init() {
        return nativeInit();
    }

    public boolean FeedFrame(FrameExporterSample frameExporterSample) {
        return nativeFeedFrame(frameExporterSample);
    }

    public boolean Finish() {
        return nativeFinish();
    }

    private native boolean nativeInit();
    private native boolean nativeFeedFrame(FrameExporterSample frameExporterSample);
    private native boolean nativeFinish();

}
