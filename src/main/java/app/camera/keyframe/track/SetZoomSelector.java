/*
 * Track whose point at a time comes from a helper given the keyframes, interpolator and looping
 * flag.
 */
package app.camera.keyframe.track;

import kotlin.collections.SetsKt__SetsKt;

public final class SetZoomSelector extends BaseTrack {
    @Override
    public final KeyframePoint getPointAt(double d) {
        return SetsKt__SetsKt.IL1Iii(this.keyframes, d, this.interpolator, this.looping);
    }
}
