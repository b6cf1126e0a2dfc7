/*
 * Samples its keyframes at a time by passing them, the interpolator and the looping flag to a
 * helper.
 */
package app.camera.keyframe.track;

import kotlin.collections.SetsKt__SetsKt;

public final class InterpolatedTrack extends BaseTrack {
    @Override
    public final KeyframePoint getPointAt(double d) {
        return SetsKt__SetsKt.IL1Iii(this.keyframes, d, this.interpolator, this.looping);
    }
}
