package app.media.timeline;

public final class StringAppenders {

    /**
     * Appends long value to prefix, returning full string.
     * Example: appendLong(new StringBuilder("delta: "), 120, "ms") -> "delta: 120ms"
     */
    public static String appendLong(StringBuilder prefix, long value, String suffix) {
        prefix.append(value);
        prefix.append(suffix);
        return prefix.toString();
    }
}
