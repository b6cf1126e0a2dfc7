/*
 * Wraps a natively created blending object: the int constructor gets a handle from native code and
 * passes it, with the label "TemplateBlender", to the BMGNativeObjectRef superclass. Every public
 * method forwards its arguments unchanged to a private native method on this instance. init and
 * both blendImage overloads return the native int result as is, while cancelBlend and the setters
 * return nothing. The class holds no fields and enforces no call order of its own.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class TemplateBlender extends BMGNativeObjectRef {

    /**
     * Chains to the handle constructor so both construction paths end in the same super call;
     * nativeCreateObj must be static because no instance exists while this() arguments are
     * evaluated.
     */
    public TemplateBlender(int blendType) {
        this(nativeCreateObj(blendType));
    }

    /**
     * Lets a caller wrap a handle it already has; the value and the label go straight to the
     * superclass.
     */
    public TemplateBlender(long nativeObj) {
        super(nativeObj, "TemplateBlender");
    }

    public int init(String modelPath) {
        return nativeInit(modelPath);
    }

    public int blendImage(String bgFullMap, String fgFullMap, int fishType, int index) {
        return nativeBlendImage(bgFullMap, fgFullMap, fishType, index);
    }

    /**
     * The third string, dstMap, is passed as the third argument of nativeBlendImage2, after the
     * two equirect inputs.
     */
    public int blendImage(String bg_equirect, String fg_equirect, String dstMap, int fishType, int index) {
        return nativeBlendImage2(bg_equirect, fg_equirect, dstMap, fishType, index);
    }

    /**
     * Returns no status, so the caller cannot tell from this call whether anything was cancelled.
     */
    public void cancelBlend() {
        nativeCancelBlend();
    }

    /**
     * The Stabilizer object itself is handed to native code along with the JSON config and the
     * width and height.
     */
    public void setFisheye2SphereMapForFlowState(Stabilizer fu, String exporterConfigJson, int width, int height) {
        nativeSetFisheye2SphereMapForFlowState(fu, exporterConfigJson, width, height);
    }

    public void setBlendAngle(float angle) {
        nativeSetBlendAngle(angle);
    }

    public void setFisheyeArrangement(int fisheyeArrangement) {
        nativeSetFisheyeArrangment(fisheyeArrangement);
    }

    public void setMapSize(int width, int height) {
        nativeSetMapSize(width, height);
    }

    public void setColorAdjustment(boolean enable) {
        nativeSetColorAdjustment(enable);
    }

    public void setBlendUsingFisheyeAlpha(boolean enable) {
        nativeSetBlendUsingFisheyeAlpha(enable);
    }

    public void setBlendUsingFisheyeMask(boolean enable) {
        nativeSetBlendUsingFisheyeMask(enable);
    }

    private static native long nativeCreateObj(int blendType);

    private native int nativeInit(String modelPath);

    private native int nativeBlendImage(String src, String dst, int fishType, int index);

    private native int nativeBlendImage2(String src, String dst, String modelPath, int fishType, int index);

    private native void nativeCancelBlend();

    private native void nativeSetFisheye2SphereMap(String exporterConfigJson);

    private native void nativeSetFisheye2SphereMapForFlowState(Stabilizer fu, String exporterConfigJson, int width, int height);

    private native void nativeSetBlendAngle(float angle);

    private native void nativeSetFisheyeArrangment(int fisheyeArrangement);

    private native void nativeSetMapSize(int width, int height);

    private native void nativeSetColorAdjustment(boolean enable);

    private native void nativeSetBlendUsingFisheyeAlpha(boolean enable);

    private native void nativeSetBlendUsingFisheyeMask(boolean enable);
}
