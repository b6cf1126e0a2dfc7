/*
 * Samples a point between the track's start and end keyframes with a cosine-eased weight. preRoll,
 * fov and distance are blended linearly by that weight, and the orientation is slerped. Only the
 * keyframes taken from the start and the end of the list are read.
 */
package app.camera.keyframe.track;

import app.media.util.ListUtils;

import com.melsatra.insbase.joml.Quaternionf;

import java.util.ArrayList;

import kotlin.collections.SetsKt__SetsKt;

public final class SlerpTrack extends BaseTrack {
    @Override
    public final KeyframePoint getPointAt(double d) {
        ArrayList arrayList = this.keyframes;
        KeyframePoint keyframePoint = (KeyframePoint) arrayList.get(0);
        KeyframePoint keyframePoint2 = (KeyframePoint) ListUtils.getFromEnd(arrayList, 1);
        // A track whose first and last times match has a zero span and stays at the first keyframe.
        double time = keyframePoint2.getTime() - keyframePoint.getTime();
        // The weight is w = 0.5 + cos((t + 1)π)/2, where t is the fraction of the span: t 0 gives
        // 0, t 0.5 gives 0.5 and t 1 gives 1. t is not clamped, so t 2 gives 0 again.
        double cos = time == 0.0d ? 0.0d : ((float) (Math.cos((((float) (d - keyframePoint.getTime())) * 1.0f / ((float) time) + 1.0f) * 3.141592653589793d) / 2.0d)) + 0.5f;
        // The adjustment below is written back into the first keyframe, so it stays in the track's
        // list after the call. For example, start 0.1 and end 6.2 differ by about one turn, so the
        // start becomes about 6.38.
        float preRoll = keyframePoint.getPreRoll();
        // Shift the start pre-roll by whole turns so it lies nearest the end pre-roll
        keyframePoint.setPreRoll(((int) Math.round((keyframePoint2.getPreRoll() - preRoll) / 6.283185307179586d)) * 2 * 3.1415927f + preRoll);
        // Each scalar is start + (end − start) × w, so w 0 gives the start value and w 1 gives the
        // end value.
        double preRoll2 = (keyframePoint2.getPreRoll() - keyframePoint.getPreRoll()) * cos;
        double preRoll3 = keyframePoint.getPreRoll() + preRoll2;
        double fov = (keyframePoint2.getFov() - keyframePoint.getFov()) * cos;
        double fov2 = keyframePoint.getFov() + fov;
        double distance = (keyframePoint2.getDistance() - keyframePoint.getDistance()) * cos;
        double distance2 = keyframePoint.getDistance() + distance;
        // Slerps the Quaternionf the helper returns for each keyframe, writing into a new
        // Quaternionf.
        Quaternionf slerp = SetsKt__SetsKt.IL1Iii(keyframePoint).slerp(SetsKt__SetsKt.IL1Iii(keyframePoint2), (float) cos, new Quaternionf());
        // The result is built by one of two helpers, chosen by whether both keyframes have zero
        // roll; either way it carries the blended values and the query time d.
        return keyframePoint.getRoll() == 0.0f && keyframePoint2.getRoll() == 0.0f ? SetsKt__SetsKt.ILil(slerp, (float) preRoll3, (float) fov2, (float) distance2, d, null) : SetsKt__SetsKt.IL1Iii(slerp, (float) preRoll3, (float) fov2, (float) distance2, d, null);
    }
}
