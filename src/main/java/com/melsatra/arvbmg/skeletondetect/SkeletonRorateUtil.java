/*
 * A static bridge: it passes a head rect, a top percentage, the whole height and the camera pitch
 * to native code and returns the pitch it computes.
 */
package com.melsatra.arvbmg.skeletondetect;

public class SkeletonRorateUtil {
    //根据头顶上下， 算出添加元素合理的pitch
    public static float getRotatePitch(float left, float top, float width, float height, float top_percent,float whole_height, float cameraPitch) {
        // the native side takes whole_height before top_percent
        return nativeGetRotatePitchRange(left, top, width, height, whole_height,top_percent,cameraPitch);
    }


    /**
     * Keep this parameter order in step with the call above when changing either one.
     */
    private native static float nativeGetRotatePitchRange(float left, float top, float width, float height, float whole_height,float top_percent,float cameraPitch);
}
