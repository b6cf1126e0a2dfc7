/*
 * Wraps one DefaultMotionProfile in a final field set at construction.
 */
package app.camera.keyframe;

public final class TrackHolder {

    public final DefaultMotionProfile track;

    public TrackHolder(DefaultMotionProfile track) {
        this.track = track;
    }
}
