package com.torritec.sdk.common.util;

/**
 * Number helpers of the camera settings (shutter speeds come in nanoseconds, the controls show
 * milliseconds).
 */
public final class MathUtil {
    private static final long NANOS_PER_MILLI = 1_000_000L;

    private MathUtil() {
    }

    public static int nanosecondsToMilliseconds(long nanoseconds) {
        return (int) (nanoseconds / NANOS_PER_MILLI);
    }

    public static long millisecondsToNanoseconds(int milliseconds) {
        return milliseconds * NANOS_PER_MILLI;
    }

    /** True when value lies between lower and upper, both included. */
    public static <T extends Comparable<T>> boolean isInRange(T lower, T upper, T value) {
        return value.compareTo(lower) >= 0 && value.compareTo(upper) <= 0;
    }
}
