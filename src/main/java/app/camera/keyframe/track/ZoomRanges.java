/*
 * Keeps a list of keyframe tracks, each spanning a start-to-end time, and looks them up by time.
 * setRanges swaps the list's contents and the lookups scan it from the front, all locked on the
 * instance. Each scan stops at the first range starting after the time, so the list must be sorted
 * by start.
 */
package app.camera.keyframe.track;

import java.util.ArrayList;

public final class ZoomRanges {
    public final ArrayList ranges = new ArrayList();

    /**
     * Returns -1 when no range starts at or before d; otherwise it caps d at the end of the latest
     * such range. For example, ranges 0–5 and 10–15 give 5 for d=7 and 12 for d=12.
     */
    public final synchronized double clamp(double d) {
        if (ranges != null && ((ArrayList) ranges).size() > 0) {
            int findIndex = findIndex(true, d);
            if (findIndex < 0) {
                return -1.0d;
            }
            return Math.min(d, ((KeyframeTrack) ((ArrayList) ranges).get(findIndex)).getEnd().getTime());
        }
        return -1.0d;
    }

    /**
     * Returns the point from the last range whose span includes d, with both ends inclusive, or
     * null when d falls in a gap between ranges.
     */
    public final synchronized KeyframePoint findZoomLevel(double d, double d2, double d3, double d4) {
        int i = -1;
        for (int i2 = 0; i2 < ((ArrayList) ranges).size(); i2++) {
            if (d < ((KeyframeTrack) ((ArrayList) ranges).get(i2)).getStart().getTime()) break;
            if (d <= ((KeyframeTrack) ((ArrayList) ranges).get(i2)).getEnd().getTime()) i = i2;
        }
        if (i < 0) {
            return null;
        }
        return ((KeyframeTrack) ((ArrayList) ranges).get(i)).getPointAt(d);
    }

    // Index of the last range starting at or before d; unless z is set, d must also lie before that range's end.
    public final int findIndex(boolean z, double d) {
        synchronized (this) {
            if (ranges != null && ((ArrayList) ranges).size() > 0) {
                int i = -1;
                for (int i2 = 0; i2 < ((ArrayList) ranges).size(); i2++) {
                    if (d < ((KeyframeTrack) ((ArrayList) ranges).get(i2)).getStart().getTime()) {
                        break;
                    }
                    i = i2;
                }
                if (!z && i > -1) {
                    if (d >= ((KeyframeTrack) ((ArrayList) ranges).get(i)).getEnd().getTime()) {
                        return -1;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    public final void setRanges(ArrayList arrayList) {
        synchronized (this) {
            ((ArrayList) ranges).clear();
            ((ArrayList) ranges).addAll(arrayList);
        }
    }
}
