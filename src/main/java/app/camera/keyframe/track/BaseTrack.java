/*
 * Shared storage and list operations for keyframe tracks. Subclasses read the keyframes list, the
 * interpolator and the looping flag to compute getPointAt. Points are appended in call order, and
 * removeLast and the endpoint getters assume a non-empty list. hashCode comes from text built out
 * of point values.
 */
package app.camera.keyframe.track;

import interpolator.NamedInterpolator;
import app.media.util.ListUtils;

import com.melsatra.algorithm.SmoothPoints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseTrack implements KeyframeTrack, Serializable {
    public NamedInterpolator interpolator;
    public boolean looping;
    /**
     * Transient, so it is absent after deserialization; SmoothTrack builds it again when it is
     * null.
     */
    public transient SmoothPoints smoothPoints;
    public final ArrayList keyframes = new ArrayList();

    @Override
    public final void removeLast() {
        ArrayList arrayList = this.keyframes;
        // On an empty list this is remove(-1), which throws IndexOutOfBoundsException.
        arrayList.remove(arrayList.size() - 1);
    }

    @Override
    public final KeyframePoint getEnd() {
        return (KeyframePoint) ListUtils.getFromEnd(this.keyframes, 1);
    }

    @Override
    public final KeyframePoint getStart() {
        // Throws IndexOutOfBoundsException when there are no keyframes.
        return (KeyframePoint) this.keyframes.get(0);
    }

    @Override
    public final int hashCode() {
        String str = new String();
        // An empty list leaves the empty string, whose hashCode is 0.
        for (int i = 0; i < this.keyframes.size(); i++) {
            KeyframePoint keyframePoint = (KeyframePoint) this.keyframes.get(i);
            // Fov, distance and pitch are added as numbers before any text is joined; for example,
            // pitch 1, fov 2 and distance 3 contribute "6.0" rather than separate values.
            float distance = keyframePoint.getDistance();
            float sum = keyframePoint.getFov() + distance;
            // Each point replaces the previous text, so only the last point counts
            str = keyframePoint.getPitch() + sum + Arrays.toString(keyframePoint.getQuaternion()) + keyframePoint.getRoll() + keyframePoint.getTime() + keyframePoint.getYaw();
        }
        return str.hashCode();
    }

    @Override
    public void addPoint(KeyframePoint keyframePoint) {
        this.keyframes.add(keyframePoint);
    }
}
