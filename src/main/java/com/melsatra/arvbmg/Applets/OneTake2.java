/*
 * Wraps a native one-take object built from a project JSON path, a sequence stabilizer, a source
 * time range and forward-direction orientations, with an optional mode. setOneTakeInfo hands
 * per-segment timing in OneTakeTimeInfo2 to native code, and getTimeScaleAndClipInfos returns the
 * clips and time scales for a range. getModelState and getModelState2 read a pose at a source
 * time. The path-based constructors mark the wrapper for manual freeing, and release must run
 * before finalization or finalize throws.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.base.BaseCameraController;

public class OneTake2  extends BMGNativeObjectRef {

    private static final String TAG = "OneTake2";
    /**
     * Builds the native object and returns its handle, which each constructor passes on to the
     * long-argument constructor.
     */
    private static native long createNativeWrap(final String jsonPath,
                                                final BMGSequenceStabilizer seqStabilizer,
                                                final double startTimeMs,
                                                final double endTimeMs,
                                                final ForwardDirectionOrientation[] oriArr);
    private static native long createNativeWrap2(final String jsonPath,
                                                 final BMGSequenceStabilizer seqStabilizer,
                                                 final double startTimeMs,
                                                 final double endTimeMs,
                                                 final ForwardDirectionOrientation[] oriArr, int mode);

    /**
     * Creates the native object without a mode, then calls setRequireFreeManually; the
     * long-argument constructor on its own does not make this call.
     */
    public OneTake2(final String projectPath,
                    final BMGSequenceStabilizer seqStabilizer,
                    final double startSrcMs,
                    final double endSrcMs,
                    final ForwardDirectionOrientation[] oriArr) {
        this(createNativeWrap(projectPath, seqStabilizer, startSrcMs, endSrcMs, oriArr));
        this.setRequireFreeManually();
    }
    /**
     * Same as the constructor above, but it uses createNativeWrap2 and passes the extra mode
     * argument straight to native code.
     */
    public OneTake2(final String projectPath,
                    final BMGSequenceStabilizer seqStabilizer,
                    final double startSrcMs,
                    final double endSrcMs,
                    final ForwardDirectionOrientation[] oriArr, int mode) {
        this(createNativeWrap2(projectPath, seqStabilizer, startSrcMs, endSrcMs, oriArr, mode));
        this.setRequireFreeManually();
    }
    public final static class BatteryType {
        public static final int BATTERY_NORMAL = 0x0;
        public static final int BATTERY_VERTICAL = 0x1;
    }

    /**
     * Pairs a source time with an orientation quaternion; setQuat stores the given array reference
     * as is.
     */
    public final static class ForwardDirectionOrientation {
        public double srcTimeMs;
        public float[] quat;

        public float[] getQuat() {
            return quat;
        }

        public double getSrcTimeMs() {
            return srcTimeMs;
        }

        public void setQuat(float [] q) {
            quat = q;
        }

        public void setSrcTimeMs(double d) {
            srcTimeMs = d;
        }
    }

    /**
     * Timing settings for one segment, passed as an array to setOneTakeInfo. The defaults are 750
     * ms before and after the animation, 150 ms for the end cutscene and a scale of 0.5. quatXYZW
     * has no default and stays null until it is set.
     */
    public final static class OneTakeTimeInfo2{
        private double beforeAnimationDurationMs= 750.f;
        private double endCutscneDurationMs=150.f;
        private double afterAnimationDurationMs= 750.f;
        private float[] quatXYZW;
        private double scale=0.5f;
        private double firstEndSrcTimeMs;
        private double secFirstSrcTimeMs;

        public void setBeforeAnimationDurationMs(double beforeAnimationDurationMs) {
            this.beforeAnimationDurationMs = beforeAnimationDurationMs;
        }

        public void setEndCutscneDurationMs(double endCutscneDurationMs) {
            this.endCutscneDurationMs = endCutscneDurationMs;
        }

        public double getSecFirstSrcTimeMs() {
            return secFirstSrcTimeMs;
        }

        public void setSecFirstSrcTimeMs(double secFirstSrcTimeMs) {
            this.secFirstSrcTimeMs = secFirstSrcTimeMs;
        }

        public void setAfterAnimationDurationMs(double afterAnimationDurationMs) {
            this.afterAnimationDurationMs = afterAnimationDurationMs;
        }

        public void setQuatXYZW(float[] quatXYZW) {
            this.quatXYZW = quatXYZW;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }

        public void setFirstEndSrcTimeMs(double firstEndSrcTimeMs) {
            this.firstEndSrcTimeMs = firstEndSrcTimeMs;
        }


        public double getBeforeAnimationDurationMs() {
            return beforeAnimationDurationMs;
        }

        public double getEndCutscneDurationMs() {
            return endCutscneDurationMs;
        }

        public double getAfterAnimationDurationMs() {
            return afterAnimationDurationMs;
        }

        public float[] getQuatXYZW() {
            return quatXYZW;
        }

        public double getScale() {
            return scale;
        }

        public double getFirstEndSrcTimeMs() {
            return firstEndSrcTimeMs;
        }


        /**
         * Reads quatXYZW[0] through [3], so setQuatXYZW must first be given an array of at least
         * four elements, or this throws.
         */
        public void printInfo(){
            Log.i(TAG," firstEndSrcTimeMs "+firstEndSrcTimeMs +" secFirstSrcTimeMs "+
                    secFirstSrcTimeMs+" beforeAnimationDurationMs "+beforeAnimationDurationMs
                    +" endCutscneDurationMs "+endCutscneDurationMs+" afterAnimationDurationMs "+
                    afterAnimationDurationMs+" scale "+scale+" quatXYZW ("+quatXYZW[0]+" ,"+quatXYZW[1]+" ,"+quatXYZW[2]+" ,"+quatXYZW[3]+" )");
        }
    }
    /**
     * Holds the clip array and time-scale array returned by getTimeScaleAndClipInfos; both arrays
     * are stored and returned by reference.
     */
    public final static class OneTakeClipAndScaleInfo {
        private OneTakeClipInfo[] mOneTakeClipInfos;
        private OneTakeTimeScaleInfo[] mOneTakeTimeScaleInfos;

        public OneTakeClipInfo[] getOneTakeClipInfos() {
            return mOneTakeClipInfos;
        }

        public OneTakeTimeScaleInfo[] getOneTakeTimeScaleInfos() {
            return mOneTakeTimeScaleInfos;
        }

        public void setOneTakeClipInfos(final OneTakeClipInfo[] oneTakeClipInfos) {
            mOneTakeClipInfos = oneTakeClipInfos;
        }

        public void setOneTakeTimeScaleInfos(final OneTakeTimeScaleInfo[] oneTakeTimeScaleInfos) {
            mOneTakeTimeScaleInfos = oneTakeTimeScaleInfos;
        }

        /**
         * One clip, given by its source start and end times and an end-cutscene time measured in
         * media time rather than source time.
         */
        public final static class OneTakeClipInfo {
            public double clipStartSrcMs;
            public double clipEndSrcMs;
            public double endCutSceneMediaMs;

            public double getClipEndSrcMs() {
                return clipEndSrcMs;
            }

            public double getClipStartSrcMs() {
                return clipStartSrcMs;
            }

            public double getEndCutSceneMediaMs() {
                return endCutSceneMediaMs;
            }

            public void setClipEndSrcMs(double clipEndSrcMs) {
                this.clipEndSrcMs = clipEndSrcMs;
            }

            public void setClipStartSrcMs(double clipStartSrcMs) {
                this.clipStartSrcMs = clipStartSrcMs;
            }

            public void setEndCutSceneMediaMs(double endCutSceneMediaMs) {
                this.endCutSceneMediaMs = endCutSceneMediaMs;
            }
            public void printInfo(){
                Log.i(TAG," clipStartSrcMs "+clipStartSrcMs +" clipEndSrcMs "+ clipEndSrcMs+
                                " endCutSceneMediaMs "+endCutSceneMediaMs

                );
            }
        }

        /**
         * A source time range together with the playback scale applied to it.
         */
        public final static class OneTakeTimeScaleInfo {
            public double startSrcMs;
            public double endSrcMs;
            public double scale;

            public void setEndSrcMs(double endSrcMs) {
                this.endSrcMs = endSrcMs;
            }

            public void setScale(double scale) {
                this.scale = scale;
            }

            public double getStartSrcMs() {
                return startSrcMs;
            }

            public void setStartSrcMs(double startSrcMs) {
                this.startSrcMs = startSrcMs;
            }

            public double getEndSrcMs() {
                return endSrcMs;
            }

            public double getScale() {
                return scale;
            }

            public void printInfo(){
                Log.i(TAG," startSrcMs "+startSrcMs +" endSrcMs "+ endSrcMs+" scale "+scale

                );
            }
        }
    }

    /**
     * Set at the start of release, before the native call, so repeated release calls return early.
     */
    protected boolean mReleased;

    public OneTake2(final long nativeInstance) {
        super(nativeInstance, "OneTake2");
    }

    /**
     * Throws when release was never called. When it was called, the release call below only logs
     * and returns, because mReleased is already true.
     */
    @Override
    public void finalize() throws Throwable {
        if (!mReleased)
            throw new IllegalStateException(getName() + " not release before finalize ");

        release();

        super.finalize();
    }

    /**
     * Returns the int array that native code produces, unchanged.
     */
    private native int[] nativeSetOneTakeInfo(final String projectJsonPath, final OneTakeTimeInfo2[] oneTakeTimeInfo);
    public int[] setOneTakeInfo(final String projectJsonPath, final OneTakeTimeInfo2[] oneTakeTimeInfo) {
        return nativeSetOneTakeInfo(projectJsonPath, oneTakeTimeInfo);
    }


    /**
     * Returns the native result for the given start and end times, which may differ from the range
     * given at construction.
     */
    private native OneTakeClipAndScaleInfo nativeGetTimeScaleAndClipInfos(final double startTimeMs, final double endTimeMs);
    public OneTakeClipAndScaleInfo getTimeScaleAndClipInfos(final double startTimeMs, final double endTimeMs) {
        return nativeGetTimeScaleAndClipInfos(startTimeMs, endTimeMs);
    }


    private native ModelState nativeGetModelState(final double srcTimeMs);


    /**
     * A variant that also hands a camera controller to native code for the pose lookup.
     */
    private native ModelState nativeGetModelState2(final BaseCameraController cameraController, final double srcTimeMs);

    public ModelState getModelState(final double srcTimeMs) {
        return nativeGetModelState(srcTimeMs);
    }
    public ModelState getModelState2(final BaseCameraController cameraController, final double srcTimeMs) {
        return nativeGetModelState2(cameraController, srcTimeMs);
    }



    private native void nativeRelease();
    /**
     * Logs on every call, including repeated ones, before mReleased is checked.
     */
    public void release() {
        Log.i(TAG,getName()+" release");
        if (mReleased)
            return;

        // The flag is set before the native release, so a second call made during or after it does
        // not release twice.
        mReleased = true;
        nativeRelease();
        free();
    }

}
