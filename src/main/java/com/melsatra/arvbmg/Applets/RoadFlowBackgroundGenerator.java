/*
 * A thin wrapper over a native background generator created from an Info and export settings.
 * Init, FeedFrame and Finish each forward to native code and return its success flag, and the Java
 * side enforces no call order.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class RoadFlowBackgroundGenerator extends NativeObjectRef {
    /**
     * The defaults are 1920 by 1080, preview on, speed 32, batch size 8 and an input frame count
     * of 0.
     */
    public static class Info{
        public int width = 1920;
        public int height = 1080;
        public boolean is_preview = true;
        public int speed = 32;
        public int batch_size = 8;
        public int input_frame_num = 0;
    }

    public RoadFlowBackgroundGenerator(Info info, BMGExportInfo bmgExportInfo) {
        super(nativeCreateRoadFlowBackgroundGenerator(info, bmgExportInfo), "RoadFlowBackgroundGenerator");
    }

    public boolean Init() {
        return nativeInit();
    }

    public boolean FeedFrame(FrameExporterSample frameExporterSample){
        return nativeFeedFrame(frameExporterSample);
    }

    public boolean Finish(){
        return nativeFinish();
    }

    private static native long nativeCreateRoadFlowBackgroundGenerator(Info info, BMGExportInfo bmgExportInfo);
    private native boolean nativeInit();
    private native boolean nativeFeedFrame(FrameExporterSample frameExporterSample);
    private native boolean nativeFinish();



}
