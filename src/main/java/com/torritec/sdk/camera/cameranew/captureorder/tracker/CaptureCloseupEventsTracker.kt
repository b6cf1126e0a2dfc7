/*
 * Suspending hooks that report when close-up capture for a VIN starts and closes.
 */
package com.torritec.sdk.camera.cameranew.captureorder.tracker

import org.json.JSONException

internal interface CaptureCloseupEventsTracker {
    suspend fun trackCaptureCloseupsInitiated(vin: String)

    @Throws(JSONException::class)
    suspend fun trackCaptureCloseupsClosed(vin: String)
}
