/*
 * An Animation of the FLY_OUT_EARTH type whose only added query, the repeat time range, is
 * answered by native code.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.AnimationFactory;

public class FlyOutEarthAnimation extends Animation {
    private static final int mType = AnimationFactory.AnimationType.FLY_OUT_EARTH.getType();

    public FlyOutEarthAnimation() {
        super(mType, AnimationFactory.AnimationType.FLY_OUT_EARTH.getName());
    }

    /**
     * The range comes from native on each call.
     */
    public Animation.TimeRange getRepeatTimeRange() {
        return nativeGetRepeatTimeRange();
    }

    private native Animation.TimeRange nativeGetRepeatTimeRange();
}
