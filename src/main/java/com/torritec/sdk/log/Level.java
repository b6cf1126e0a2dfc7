package com.torritec.sdk.log;

/**
 * Log level.
 */
public enum Level {

    /**
     * Verbose log level.
     */
    VERBOSE,

    /**
     * Info log level.
     */
    INFO,

    /**
     * Warn log level.
     */
    WARN,

    /**
     * Error log level.
     */
    ERROR
}
