/*
 * Client-supplied sink for SDK log events; LogHelperImpl calls it only when logging is enabled and
 * skips cancellations.
 */
package com.torritec.sdk.log

/**
 * The third argument is either a LogPacket's toString() or a raw message string passed through
 * unchanged, so implementations shouldn't assume it always parses as JSON.
 */
public interface Logger {
    /**
     * Callback function for logging events to be forwarded to the client.
     *
     * Note that the json string will have different key value pairs,
     * depending on the event being logged but some of them will be
     * almost always included.
     *
     * @param level Level event logged.
     * @param throwable Error event logged, if there is one.
     * @param jsonString Data event logged.
     *
     * Example log JSON:
     * ```
     * {
     *   "error_message" : "",
     *   "video_id" : 000000111111333,
     *   "customer_id" : 283934,
     *   "staging" : "true",
     *   "user_agent" : "okhttp/4.9.1",
     *   "version" : "2.43.0",
     *   "api_version" : "1.0.2",
     *   "platform" : "android 7.0",
     *   "path" : "system-scene/dev/testing/testing.final.20190215.scene"
     * }
     *```
     */
    public fun log(level: Level, throwable: Throwable?, jsonString: String)
}
