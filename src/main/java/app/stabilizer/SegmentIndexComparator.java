/*
 * Orders video time sequences by the first entry of their segment index list. A sequence with an
 * empty list sorts before any non-empty one, and two empty lists compare equal.
 */
package app.stabilizer;

import com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker;

import java.util.Comparator;

public final class SegmentIndexComparator implements Comparator<VideoTimePicker.VideoTimeSequence> {
    @Override
    public int compare(VideoTimePicker.VideoTimeSequence o1, VideoTimePicker.VideoTimeSequence o2) {
        int[] listIndex1 = o1.getSegmentIndexList();
        int[] listIndex2 = o2.getSegmentIndexList();

        int result = 0;
        if (listIndex1.length <= 0) {
            if (listIndex2.length > 0) result = -1;
        } else {
            if (listIndex2.length <= 0) result = 1;
            else result = listIndex1[0] - listIndex2[0];
        }
        return result;
    }
}
