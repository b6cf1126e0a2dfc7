/*
 * Orders exporter time scales by ascending startTimeMs. Null entries sort before non-null ones,
 * and two nulls compare equal.
 */
package app.stabilizer;

import com.melsatra.arvbmg.exporter.ExporterClip;

import java.util.Comparator;

public final class TimeScaleComparator implements Comparator<ExporterClip.ExporterTimeScale> {
    @Override
    public int compare(ExporterClip.ExporterTimeScale o1, ExporterClip.ExporterTimeScale o2) {
        if (o1 != null) {
            if (o2 != null) {
                double time1 = o1.startTimeMs;
                double time2 = o2.startTimeMs;
                // Compares explicitly instead of subtracting, so a fractional difference such as
                // 0.4 ms is not truncated to 0 by an int cast.
                return time1 > time2 ? 1 : (time1 == time2 ? 0 : -1);
            } else return 1;
        } else if (o2 != null) return -1;
        return 0;
    }
}
