/*
 * Static wrappers over two nanosecond clocks: Android's elapsedRealtimeNanos, which keeps counting
 * during deep sleep, and System.nanoTime.
 */
package com.melsatra.arvbmg.util;

import android.os.SystemClock;

public class SystemClockUtil {

    public static long elapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Has its own arbitrary origin, so its values are not comparable with elapsedRealtimeNanos.
     */
    public static long nanoTime() {
        return System.nanoTime();
    }
}
