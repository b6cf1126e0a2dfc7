package com.melsatra.insta360.basemedia.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out event ids: each call returns the next one, starting at 1, across all threads.
 */
public class EventIdUtils {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    public static int getEventId() {
        return NEXT.getAndIncrement();
    }
}
