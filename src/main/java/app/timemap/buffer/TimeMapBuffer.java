/*
 * Rewrites the last time-map range so that the source durations of all ranges add up to
 * targetDurationMs. Requests for other indices pass straight to the superclass.
 */
package app.timemap.buffer;

import com.melsatra.arvbmg.util.FixTimeMapNativeBuffer;
import com.melsatra.insbase.nativeref.NativeBuffer;

public final class TimeMapBuffer extends FixTimeMapNativeBuffer {
    public TimeMapBuffer(NativeBuffer parent) {
        super(parent);
    }

    /**
     * Defaults to 0 until it is set.
     */
    public double targetDurationMs;

    @Override
    public final FixTimeMapNativeBuffer.TimeMapRange getTimeMapRangeStartMs(int i) {
        // Every request for the last index sums all the earlier ranges again.
        if (i == getTimeMapRangeCount() - 1) {
            double inputDurationMs = 0;
            // Sums ranges 0 to count-2, every range before the last.
            for (int j = 0; j < this.getTimeMapRangeCount() - 1; j++) {
                TimeMapRange range = super.getTimeMapRangeStartMs(j);
                inputDurationMs += range.endSrcTimeMs - range.startSrcTimeMs;
            }

            TimeMapRange range = super.getTimeMapRangeStartMs(i);
            // Example: earlier ranges 0–1000 and 2000–2500 give 1500. With a target of 4000 and a
            // last range starting at 5000, that range's end becomes 7500. The fields are written
            // on the object the superclass returned.
            range.endSrcTimeMs = range.startSrcTimeMs + targetDurationMs - inputDurationMs;
            range.originalEndSrcTimeMs = range.originalStartSrcTimeMs + targetDurationMs - inputDurationMs;
            return range;
        } else {
            return super.getTimeMapRangeStartMs(i);
        }
    }
}
