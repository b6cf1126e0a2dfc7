package app.media.util;

public final class StringAppender {
    /**
     * Returns the string with the decimal form of value appended, so "a" and 5 give "a5".
     */
    public static String appendInt(String prefix, int value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }
}
