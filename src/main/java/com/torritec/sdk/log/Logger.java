package com.torritec.sdk.log;

/**
 * Logging interface.
 */
public interface Logger {

    /**
     * Handles a log call.
     *
     * @param level   Log level.
     * @param t       Throwable.
     * @param message Message to log.
     */
    void log(Level level, Throwable t, String message);
}
