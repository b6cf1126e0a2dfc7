/*
 * Wraps a native resource manager created from a cache directory, a frame rate and a start time.
 * Init returns the native success flag, and updateFilter passes a timestamp and a RoadFlowFilter
 * to native code, which returns nothing to Java.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.render.filter.RoadFlowFilter;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class RoadFlowResourceManager extends NativeObjectRef {
    public static class Info{
        public String cache_dir;
        public double fps;
        /**
         * The start time defaults to 0.0 ms, while fps has no initializer and stays 0.0 unless it
         * is set.
         */
        public double start_time_ms = 0.0;
    }

    private final static native long nativeRoadFlowResourceManager(Info info);

    public RoadFlowResourceManager(Info info){
        super(nativeRoadFlowResourceManager(info), "RaodFlowResourceManager");
    }

    public boolean Init() {
        return nativeInit();
    }

    public void updateFilter(double timestamp, RoadFlowFilter filter){
        nativeUpdateFilter(timestamp, filter);
    }


    private native boolean nativeInit();
    private native void nativeUpdateFilter(double timestamp, RoadFlowFilter filter);

}
