package app.camera.keyframe.track;

import java.util.Comparator;

public final class TimeComparator implements Comparator<Object> {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Casting the difference truncates it, so times less than one unit apart compare equal,
        // e.g. 2.7 against 2.2 gives 0.
        return (int) (((KeyframePoint) obj).getTime() - ((KeyframePoint) obj2).getTime());
    }
}
