/*
 * Severity levels the SDK passes to Logger with each logged event.
 */
package com.torritec.sdk.log

/** Log Levels for Logger **/
public enum class Level {
    VERBOSE,
    INFO,
    WARN,
    ERROR
}
