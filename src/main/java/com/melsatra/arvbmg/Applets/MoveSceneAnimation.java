/*
 * An animation of the move-scene type whose pose and result data come from native code.
 * getModelState asks the native side for a state at a time position, and setFov forwards a
 * horizontal field of view. GetResult returns a MoveSceneResult with overall start and end times,
 * per-clip ranges with time scales, and a status.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.AnimationFactory;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.common.TimePosition;
import com.melsatra.arvbmg.exporter.FileClip;

import java.util.List;

public class MoveSceneAnimation extends Animation {
    /**
     * The type id is read once from the factory enum and passed to the base constructor together
     * with the matching name.
     */
    private final static int mType = AnimationFactory.AnimationType.MOVESCENE.getType();

    public static class MoveSceneClip {
        public double startTimeMs;
        public double endTimeMs;
        public List<FileClip.TimeScale> timeScales;

        public void setStartTimeMs(double startTimeMs) {
            this.startTimeMs = startTimeMs;
        }

        public void setEndTimeMs(double endTimeMs) {
            this.endTimeMs = endTimeMs;
        }

        public void setTimeScales(List<FileClip.TimeScale> timeScales) {
            this.timeScales = timeScales;
        }
    }

    /**
     * The overall range and the per-clip ranges are kept separately; each MoveSceneClip carries
     * its own list of time scales.
     */
    public static class MoveSceneResult {
        public MoveScene.MoveSceneStatus status;
        public double totalStartTimeMs;
        public double totalEndTimeMs;
        public List<MoveSceneClip> clips;

        public void setClips(List<MoveSceneClip> clips) {
            this.clips = clips;
        }

        /**
         * Takes the raw integer code and maps it through MoveSceneStatusOfInt, so an unknown code
         * becomes ERROR_OTHER instead of failing.
         */
        public void setStatus(int status) {
            this.status = MoveScene.MoveSceneStatus.MoveSceneStatusOfInt(status);
        }

        public void setTotalEndTimeMs(double totalEndTimeMs) {
            this.totalEndTimeMs = totalEndTimeMs;
        }

        public void setTotalStartTimeMs(double totalStartTimeMs) {
            this.totalStartTimeMs = totalStartTimeMs;
        }
    }

    public MoveSceneAnimation() {
        super(mType, AnimationFactory.AnimationType.MOVESCENE.getName());
    }

    public MoveSceneResult GetResult() {
        return nativeGetMoveSceneResult();
    }

    @Override
    public ModelState getModelState(final TimePosition time) {
        // The false flag goes to the inherited native call unchanged; no other value is passed
        // from this class.
        return nativeGetModelState(time, false);
    }

    private native void nativeSetFov(final float xFov);

    public void setFov(final float xFov) {
        nativeSetFov(xFov);
    }

    private native MoveSceneResult nativeGetMoveSceneResult();
}
