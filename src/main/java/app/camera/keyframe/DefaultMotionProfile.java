/*
 * A fixed motion profile whose start and end times are both zero and whose mode is VIEWFINDER. Its
 * start and end points come from a two-point list that is built fresh on each call, and in both
 * points time, fov and distance are zero.
 */
package app.camera.keyframe;

import app.camera.keyframe.track.KeyframePoint;
import app.media.util.ListUtils;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.ArrayList;

public final class DefaultMotionProfile implements MotionProfile {
    static {
        // Runs once when the class loads, and the returned logger is not kept.
        MediaLogger.getLogger("lIi\u4e28I");
    }

    /**
     * Returns a new list on every call, so callers may change it without affecting other callers.
     */
    public static ArrayList createDefaultKeyframes() {
        ArrayList arrayList = new ArrayList();
        KeyframePoint startPoint = new KeyframePoint();
        startPoint.time = 0.0d;
        startPoint.fov = 0.0f;
        startPoint.distance = 0.0f;
        arrayList.add(startPoint);
        KeyframePoint endPoint = new KeyframePoint();
        endPoint.time = 0.0d;
        endPoint.fov = 0.0f;
        endPoint.distance = 0.0f;
        arrayList.add(endPoint);
        return arrayList;
    }

    @Override
    public final double getStartTime() {
        return 0.0d;
    }

    @Override
    public final KeyframePoint getStartPoint() {
        // A new list is built for each call, so changing the returned point does not change what
        // later calls return.
        return (KeyframePoint) createDefaultKeyframes().get(0);
    }

    @Override
    public final KeyframePoint getEndPoint() {
        return (KeyframePoint) ListUtils.getFromEnd(createDefaultKeyframes(), 1);
    }

    @Override
    public final double getEndTime() {
        return 0.0d;
    }

    @Override
    public final MotionProfile.ViewMode getMode() {
        return MotionProfile.ViewMode.VIEWFINDER;
    }
}
