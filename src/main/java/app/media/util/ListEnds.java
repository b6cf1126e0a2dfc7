package app.media.util;

import java.util.ArrayList;

public final class ListEnds {
    /**
     * positionFromEnd counts from the end, so 1 gives the last element, and 0 or values above size throw.
     */
    public static Object getFromEnd(ArrayList list, int positionFromEnd) {
        return list.get(list.size() - positionFromEnd);
    }
}
