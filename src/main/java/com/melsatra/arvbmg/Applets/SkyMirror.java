/*
 * Java handle to a native object built from a series of time-stamped forward-direction
 * quaternions. It answers model-state queries by source time. setDistance and setFov change native
 * parameters before getModelState is queried. The owner must call release before the object is
 * collected, or finalize throws.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

/**
 * 天空镜面反射
 */
public class SkyMirror extends BMGNativeObjectRef {
    /**
     * This constructor only wraps a given handle; unlike the array constructor, it does not call
     * setRequireFreeManually.
     */
    public SkyMirror(long selfObj) {
        super(selfObj, "SkyMirror");
    }

    private static final String TAG = "SkyMirror";

    /**
     * Pairs a quaternion array with a source time in ms; the array length is not checked on the
     * Java side.
     */
    public static final class ForwardDirectionOrientation {
        /**
         * 四元数
         */
        public float[] quat;

        public float[] getQuat() {
            return quat;
        }

        public double getSrcTimeMs() {
            return srcTimeMs;
        }

        public void setQuat(float[] quat) {
            this.quat = quat;
        }

        public void setSrcTimeMs(double srcTimeMs) {
            this.srcTimeMs = srcTimeMs;
        }

        public double srcTimeMs;
    }

    protected boolean mReleased;

    /**
     * create native obj, must be released manually
     * @param forwardDirectionList forward direction orientations
     */
    public SkyMirror(ForwardDirectionOrientation[] forwardDirectionList) {
        this(createNativeWrap(forwardDirectionList));
        // Marks the object for manual freeing, which matches the release-before-finalize rule.
        this.setRequireFreeManually();
    }

    @Override
    public void finalize() throws Throwable {
        // Reaching finalize without release is treated as a usage error, so the release call below
        // runs only on already-released objects and returns at once.
        if (!mReleased)
            throw new IllegalStateException(getName() + " not release before finalize ");
        release();
        super.finalize();
    }

    /**
     * get output ModelStates
     * @param srcTimeMs time
     */
    public ModelState getModelState(double srcTimeMs) {
        return nativeGetModelState(srcTimeMs);
    }

    public void release() {
        Log.i(TAG, getName() + " release");
        if (mReleased) {
            return;
        }
        // The flag is set before the native calls, so a nested or repeated release returns early.
        mReleased = true;
        nativeRelease();
        free();
    }

    /**
     * @param distance distance
     */
    public void setDistance(float distance) {
        nativeSetDistance(distance);
    }

    /**
     * @param fov fov
     */
    public void setFov(float fov) {
        nativeSetFov(fov);
    }

    private static native long createNativeWrap(ForwardDirectionOrientation[] forwardDirectionList);

    private native ModelState nativeGetModelState(double srcTimeMs);

    private native void nativeRelease();

    private native void nativeSetDistance(float distance);

    private native void nativeSetFov(float fov);
}
