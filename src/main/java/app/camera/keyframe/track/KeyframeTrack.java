/*
 * A keyframe track contract: append or drop points, read the endpoints, and sample a point at a
 * time.
 */
package app.camera.keyframe.track;

public interface KeyframeTrack {
    void addPoint(KeyframePoint keyframePoint);

    KeyframePoint getEnd();

    KeyframePoint getPointAt(double d);

    KeyframePoint getStart();

    void removeLast();
}
