/*
 * Sets up a native fly-out-earth applet from camera states and a video asset, and fills an
 * Animation with the result. init loads the model states first and then the FlyOutInfo settings
 * and video. getAnimation writes into the Animation passed to it and returns a native status code.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.graphicpath.render.source.VideoAsset;

import java.util.List;

public class FlyOutEarth extends NativeBaseApplet {
    /**
     * The native object is created before the base class takes ownership of its address.
     */
    public FlyOutEarth() {
        super(nativeCreateFlayObject(), FlyOutEarth.class.getSimpleName());
    }

    /**
     * The export view defaults to a 75 degree xFov at distance 1.0 and 30 fps. halfCicleRotateTime
     * defaults to 4.
     */
    public static class FlyOutInfo {
        public float xFov = 75;     // 导出 xFov
        public float distance = 1.0f;   // 导出 distance
        public float fps = 30f;
        public int halfCicleRotateTime = 4;
    }


    private static native long nativeCreateFlayObject();

    /**
     * The model states are handed over with the flag true. A nonzero result returns at once, and
     * nativeInitData is skipped. The result is 0 only when both steps return 0.
     */
    public int init(FlyOutInfo flyOutInfo, VideoAsset videoAsset, List<ModelState> quats) {
        int result = inputModelState(quats, true);
        if (result != 0) {
            return result;
        }
        result = nativeInitData(flyOutInfo, videoAsset);
        return result;
    }

    @Override
    public int getAnimation(Animation inout) {
        return nativeGetAnimation(inout);
    }

    private native int nativeInitData(FlyOutInfo flyOutInfo, VideoAsset videoAsset);

    private native int nativeGetAnimation(Animation inout);

}
