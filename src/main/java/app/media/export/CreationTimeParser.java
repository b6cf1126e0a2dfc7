/*
 * Derives a creation timestamp from a media file's name. The last path segment is cut before its
 * first dot and split on underscores. With six fields, positions 2 to 4 are read as date, time and
 * milliseconds; with any other count of five or more, positions 1 to 3 are used. The result is
 * built through Calendar in the default time zone, and names with too few fields or any parse
 * failure give 0.
 */
package app.media.export;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.Calendar;

public final class CreationTimeParser {

    public static final MediaLogger LOG = MediaLogger.getLogger(CreationTimeParser.class);

    /**
     * Reads date, time and milliseconds from the underscore-separated file name;
     * returns 0 when the name cannot be parsed.
     */
    public static long parseCreationTime(String mediaPath) {
        try {
            String[] parts = mediaPath.split("/");
            // A path made only of slashes splits into no parts at all.
            if (parts.length == 0) {
                return 0L;
            } else {
                parts = parts[parts.length - 1].split("\\.");
                if (parts.length == 0) {
                    return 0L;
                } else {
                    parts = parts[0].split("_");
                    if (parts.length < 5) {
                        return 0L;
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        String millisPart;
                        String timePart;
                        String datePart;
                        if (parts.length == 6) {
                            datePart = parts[2];
                            timePart = parts[3];
                            millisPart = parts[4];
                        } else {
                            datePart = parts[1];
                            timePart = parts[2];
                            millisPart = parts[3];
                        }

                        // The date must start with eight digits (year, month, day) and the time
                        // with six (hour, minute, second); the month is lowered by one because
                        // Calendar months count from 0. Shorter fields throw and end in the catch.
                        calendar.set(Integer.parseInt(datePart.substring(0, 4)), Integer.parseInt(datePart.substring(4, 6)) - 1, Integer.parseInt(datePart.substring(6, 8)), Integer.parseInt(timePart.substring(0, 2)), Integer.parseInt(timePart.substring(2, 4)), Integer.parseInt(timePart.substring(4, 6)));
                        // Setting the milliseconds here replaces the leftover milliseconds from
                        // Calendar.getInstance().
                        calendar.set(Calendar.MILLISECOND, Integer.parseInt(millisPart));
                        return calendar.getTimeInMillis();
                    }
                }
            }
        } catch (Exception e) {
            LOG.w("parse file name for creation time error, file name is: " + mediaPath);
            return 0L;
        }
    }
}
