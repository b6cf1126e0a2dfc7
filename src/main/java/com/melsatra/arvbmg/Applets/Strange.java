/*
 * Applet whose data and animation come from a native object: initData passes a video asset and
 * time values, and getAnimation has native code fill the given Animation and return an int code.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.graphicpath.render.source.VideoAsset;

public class Strange extends NativeBaseApplet {

    public Strange() {
        super(nativeCreateStrangeObkect(), "Strange");
    }

    @Override
    public int getAnimation(Animation animation) {
        return nativeGetAnimation(animation);
    }

    public int initData(VideoAsset videoAsset, double startTimeStamp, double videoTotalDuration) {
        return nativeInitData(videoAsset, startTimeStamp, videoTotalDuration);
    }

    private static native long nativeCreateStrangeObkect();

    private native int nativeInitData(VideoAsset videoAsset, double startTimeStamp, double videoTotalDuration);

    private native int nativeGetAnimation(Animation animation);
}
