package com.torritec.sdk.common.providers;

/**
 * Source of the current time in milliseconds, handed to the use cases that stamp update times.
 */
public interface CurrentTimeProvider {
    long getCurrentTime();
}
