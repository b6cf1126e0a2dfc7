/*
 * Orders MotionProfile objects by ascending timestamp, then by ascending priority; both arguments
 * are cast, so other types throw ClassCastException.
 */
package app.media.timeline;

import app.camera.keyframe.MotionProfile;

import java.util.Comparator;

public final class TrimRangeComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        MotionProfile a0 = (MotionProfile) a;
        MotionProfile b0 = (MotionProfile) b;
        double ts = a0.getTimestamp() - b0.getTimestamp();
        if (ts > 0.0D) {
            return 1;
        } else if (!(ts < 0.0D)) {
            double pri = a0.getPriority() - b0.getPriority();
            if (pri > 0.0D) {
                return 1;
            } else if (!(pri < 0.0D)) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
