/*
 * A track that holds no keyframes of its own. Start, end and each sampled point are new
 * KeyframePoints that carry only a time, taken from startTime, endTime or the query, with fov and
 * distance set to zero. Adding and removing points do nothing. The bounds holder and its track are
 * dereferenced, but none of their values are used.
 */
package app.camera.keyframe.track;

import app.camera.keyframe.TrackHolder;

public final class BoundedTrack implements KeyframeTrack {
    public transient TrackHolder bounds;
    public transient double endTime;
    public transient double startTime;

    /**
     * Ignored, so getStart and getEnd stay tied to startTime and endTime.
     */
    @Override
    public final void addPoint(KeyframePoint keyframePoint) {
    }

    @Override
    public final KeyframePoint getEnd() {
        TrackHolder trackHolder = this.bounds;
        double d = this.endTime;
        // getClass on bounds and then on its track throws NullPointerException when either one is
        // null, before any point is made.
        trackHolder.getClass();
        KeyframePoint keyframePoint = new KeyframePoint();
        keyframePoint.time = d;
        trackHolder.track.getClass();
        keyframePoint.fov = 0.0f;
        keyframePoint.distance = 0.0f;
        return keyframePoint;
    }

    @Override
    public final KeyframePoint getPointAt(double d) {
        TrackHolder trackHolder = this.bounds;
        trackHolder.getClass();
        KeyframePoint keyframePoint = new KeyframePoint();
        keyframePoint.time = d;
        trackHolder.track.getClass();
        keyframePoint.fov = 0.0f;
        keyframePoint.distance = 0.0f;
        return keyframePoint;
    }

    @Override
    public final KeyframePoint getStart() {
        TrackHolder trackHolder = this.bounds;
        double d = this.startTime;
        trackHolder.getClass();
        KeyframePoint keyframePoint = new KeyframePoint();
        keyframePoint.time = d;
        trackHolder.track.getClass();
        keyframePoint.fov = 0.0f;
        keyframePoint.distance = 0.0f;
        return keyframePoint;
    }

    @Override
    public final void removeLast() {
    }
}
