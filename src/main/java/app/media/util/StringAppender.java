package app.media.util;

public final class StringAppender {
    /**
     * Returns the string with the decimal form of i appended, so "a" and 5 give "a5".
     */
    public static String appendInt(String object, int i) {
        StringBuilder builder = new StringBuilder(object);
        builder.append(i);
        return builder.toString();
    }
}
