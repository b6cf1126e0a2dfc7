package br.com.brabeza.cockpit.crm.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the API's timestamps ("yyyy-MM-dd'T'HH:mm:ss", with or without fraction and zone; a zone-less
 * one is taken as GMT, like the lead list does) and writes them in the device's time zone.
 */
public class DateHelper {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"};
    private static DateHelper instance;

    public static synchronized DateHelper getInstance() {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance;
    }

    /** The date of an API timestamp, or null for null or unreadable text. */
    public Date stringToDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        if (value.endsWith("Z")) {
            value = value.substring(0, value.length() - 1) + "+00:00";
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException | IllegalArgumentException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** An API timestamp written with outputPattern (e.g. "H:mm"); null when it can't be read. */
    public String formatStringDateToTime(String text, String outputPattern) {
        Date date = stringToDate(text);
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(date);
    }
}
