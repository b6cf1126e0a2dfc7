/*
 * Suspending queries, keyed by VIN, about the close-up captures and the capture order of a spin.
 */
package com.torritec.sdk.camera.cameranew.captureorder.detector

interface CaptureCloseupEventsDetector {
    suspend fun isFirstCloseupAssetCaptured(vin: String): Boolean

    suspend fun isCaptureOrderChanged(vin: String): Boolean

    suspend fun getNumberOfCapturedCloseupAssets(vin: String): Int
}
