/*
 * Defines the intents that camera-settings code can send: manual-mode toggling, camera selection,
 * a loaded signal, per-field validation requests and saving.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IIntent

sealed class CameraSettingsIntent : IIntent {
    data class SelectManualModeIntent(val enabled: Boolean) : CameraSettingsIntent()
    data class SelectCameraIntent(val cameraId: String) : CameraSettingsIntent()
    object LoadedIntent : CameraSettingsIntent()
    /**
     * The value is nullable, so a check can be asked for with no number; cameraId names the camera
     * the value is checked against.
     */
    data class IsTemperatureValidIntent(val temp: Int?, val cameraId: String) : CameraSettingsIntent()
    data class IsIsoValidIntent(val iso: Int?, val cameraId: String) : CameraSettingsIntent()
    data class IsShutterSpeedValidIntent(val shutterSpeed: Int?, val cameraId: String) :
        CameraSettingsIntent()

    /**
     * Bundles the target camera with all three nullable values in one intent.
     */
    data class SaveIntent(
        val cameraId: String,
        val temp: Int?,
        val iso: Int?,
        val shutterSpeed: Int?
    ) : CameraSettingsIntent()
}
