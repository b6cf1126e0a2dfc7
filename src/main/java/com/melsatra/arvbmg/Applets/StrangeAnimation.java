package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.AnimationFactory;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.common.TimePosition;

public class StrangeAnimation extends Animation {
    /**
     * The type id is read from the STRANGE factory entry once, when the class loads.
     */
    private static final int mType = (AnimationFactory.AnimationType.STRANGE).getType();

    public StrangeAnimation() {
        super(mType, (AnimationFactory.AnimationType.STRANGE).getName());
    }

    @Override
    public ModelState getModelState(TimePosition ts) {
        // Every query passes false as the second native argument.
        return nativeGetModelState(ts, false);
    }

    public void setDistance(float distance) {
        nativeSetDistance(distance);
    }

    public void setFov(float fov) {
        nativeSetFov(fov);
    }

    /**
     * 单次改自转函数
     * @param ts 开始修改时间
     * @param pitchCurve 速度曲线
     */
    public void changePitch(TimePosition ts, float[] pitchCurve) {
        // Only ts.srcTimeMs is used, so ts must be non-null; the curve is passed to native code
        // unchecked.
        nativeChangeRotation(ts.srcTimeMs, pitchCurve);
    }

    /**
     * 全局修改自转函数
     * @param k 调速系数k
     */
    public void changePitch(float k) {
        // Takes a single factor k that applies across the whole timeline, unlike the overload
        // above, which starts at a given time.
        nativeChangePitch(k);
    }

    private native void nativeSetDistance(float distance);

    private native void nativeSetFov(float fov);

    private native void nativeChangeRotation(double startSrcTimeMs, float[] pitchCurve);

    private native void nativeChangePitch(float k);
}
