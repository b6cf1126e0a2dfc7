/*
 * Emits paired initiated and completed close-up analytics events per VIN, each reporting whether
 * the detector found the capture order changed. initiatedSpins links the two calls, so each
 * initiation yields at most one completion.
 */
package com.torritec.sdk.camera.cameranew.captureorder.tracker

import com.torritec.sdk.camera.cameranew.captureorder.detector.CaptureCloseupEventsDetector
import com.torritec.sdk.camera.helper.CameraSdkEventsHelper
import org.json.JSONException

internal class CaptureCloseupEventsTrackerImpl(
    private val captureCloseupEventsDetector: CaptureCloseupEventsDetector,
    private val cameraSdkEventsHelper: CameraSdkEventsHelper,
) : CaptureCloseupEventsTracker {
    // VINs for which an "initiated" event was sent and no "completed" event yet
    private val initiatedSpins: MutableSet<String> = mutableSetOf()

    override suspend fun trackCaptureCloseupsInitiated(vin: String) {
        // Nothing is recorded or sent unless the detector reports the first close-up asset as
        // captured.
        if (captureCloseupEventsDetector.isFirstCloseupAssetCaptured(vin)) {
            initiatedSpins.add(vin)
            cameraSdkEventsHelper.sendCloseupPhotosInitiatedEvent(
                vin = vin,
                isCaptureOrderChanged = captureCloseupEventsDetector.isCaptureOrderChanged(vin)
            )
        }
    }

    @Throws(JSONException::class)
    override suspend fun trackCaptureCloseupsClosed(vin: String) {
        // A close with no matching initiation sends nothing.
        if (vin !in initiatedSpins) return
        val numberCapturedCloseups = captureCloseupEventsDetector.getNumberOfCapturedCloseupAssets(vin)
        // The VIN is cleared before sending, so if the send throws JSONException, a later close
        // returns early instead of sending again.
        initiatedSpins.remove(vin)
        cameraSdkEventsHelper.sendCloseupPhotosCompletedEvent(
            vin = vin,
            numberCapturedCloseups = numberCapturedCloseups,
            isCaptureOrderChanged = captureCloseupEventsDetector.isCaptureOrderChanged(vin)
        )
    }
}
