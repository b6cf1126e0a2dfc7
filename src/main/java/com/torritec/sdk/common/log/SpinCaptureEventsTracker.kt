/*
 * Contract for counting capture errors per VIN and reporting them as text.
 */
package com.torritec.sdk.common.log

interface SpinCaptureEventsTracker {
    fun trackCarNotCenteredError(vin: String)
    fun trackTooCloseError(vin: String)

    fun clearErrors(vin: String)

    fun getCurrentLog(vin: String): String
}
