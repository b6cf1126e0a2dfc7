/*
 * Samples a smoothed path through all keyframes. The keyframes are copied into a SmoothPoints
 * curve, which is built lazily and cached until the next addPoint, and a query time inside the
 * track range is eased by the interpolator before the curve is read. addPoint keeps the list
 * sorted by time, so the curve and the range check see keyframes in order.
 */
package app.camera.keyframe.track;

import app.media.util.ListUtils;

import android.animation.TimeInterpolator;

import com.melsatra.algorithm.SmoothPoints;

import java.util.ArrayList;
import java.util.Collections;

public final class SmoothTrack extends BaseTrack {
    @Override
    public final KeyframePoint getPointAt(double d) {
        ArrayList arrayList = this.keyframes;
        // A single keyframe cannot form a curve, so it is returned (the stored object itself) only
        // for an exact time match, and null otherwise.
        if (arrayList.size() == 1) {
            if (((KeyframePoint) arrayList.get(0)).getTime() == d) {
                return (KeyframePoint) arrayList.get(0);
            }
            return null;
        }
        // The cache is transient, so after deserialization it is null and is rebuilt here on first
        // use.
        if (this.smoothPoints == null) {
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                SmoothPoints.Point point = new SmoothPoints.Point();
                point.setFov(((KeyframePoint) arrayList.get(i)).getFov());
                point.setDistance(((KeyframePoint) arrayList.get(i)).getDistance());
                point.setTime(((KeyframePoint) arrayList.get(i)).getTime());
                point.setRoll(((KeyframePoint) arrayList.get(i)).getRoll());
                point.setPitch(((KeyframePoint) arrayList.get(i)).getPitch());
                point.setYaw(((KeyframePoint) arrayList.get(i)).getYaw());
                point.setPreRoll(((KeyframePoint) arrayList.get(i)).getPreRoll());
                arrayList2.add(point);
            }
            SmoothPoints smoothPoints = new SmoothPoints(null, arrayList2);
            this.smoothPoints = smoothPoints;
            smoothPoints.prepare();
        }
        // With no keyframes at all, this get(0) throws IndexOutOfBoundsException.
        double time = ((KeyframePoint) arrayList.get(0)).getTime();
        double time2 = ((KeyframePoint) ListUtils.getFromEnd(arrayList, 1)).getTime();
        // Times outside the range from start to end return null rather than an extrapolated point.
        if (arrayList.size() > 1 && d >= time && d <= time2) {
            double d2 = time2 - time;
            // Example: keyframes at 2 and 6 with d 3 give f 0.25. Without an interpolator the
            // curve is read at 3, while an interpolator returning 0.5 moves the read to 4.
            float f = (float) (((d - time) * 1.0d) / d2);
            TimeInterpolator timeInterpolator = this.interpolator;
            // Eased time, clamped to the track's range
            double max = Math.max(time, Math.min(time2, (timeInterpolator != null ? timeInterpolator.getInterpolation(f) : f) * d2 + time));
            SmoothPoints smoothPoints2 = this.smoothPoints;
            SmoothPoints.Point point2 = smoothPoints2.getPoint(max);
            KeyframePoint keyframePoint = new KeyframePoint();
            keyframePoint.distance = point2.getDistance();
            // The result carries the requested time d, not the eased time used on the curve.
            keyframePoint.time = d;
            keyframePoint.fov = point2.getFov();
            keyframePoint.yaw = point2.getYaw();
            keyframePoint.pitch = point2.getPitch();
            // Roll is always zero in the result, even though the curve was given each keyframe's
            // roll.
            keyframePoint.roll = 0.0f;
            keyframePoint.preRoll = point2.getPreRoll();
            return keyframePoint;
        }
        return null;
    }

    @Override
    public final void addPoint(KeyframePoint keyframePoint) {
        ArrayList arrayList = this.keyframes;
        arrayList.add(keyframePoint);
        // Collections.sort is stable, so keyframes with equal times keep their insertion order.
        // Clearing the cache forces a rebuild that includes the new point.
        Collections.sort(arrayList, new TimeComparator());
        this.smoothPoints = null;
    }
}
