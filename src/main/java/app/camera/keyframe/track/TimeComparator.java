package app.camera.keyframe.track;

import java.util.Comparator;

public final class TimeComparator implements Comparator<Object> {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Times are compared directly, so times less than one unit apart still order correctly,
        // e.g. 2.7 against 2.2 gives a positive result.
        return Double.compare(((KeyframePoint) obj).getTime(), ((KeyframePoint) obj2).getTime());
    }
}
