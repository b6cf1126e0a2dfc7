/*
 * Holds a shared date-time text pattern: year first, then 24-hour time to seconds.
 */
package io.dalmedor.networking.formats

object Formats {
    /**
     * Timestamp format
     */
    const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
}
