/*
 * Declares the camera settings operations: listing back-facing cameras, selecting one, checking
 * manual ISO, shutter speed and white-balance entries, and saving or clearing the defaults, with
 * most results wrapped in Data.
 */
package com.torritec.sdk.camera.settings.camera.interactor

import com.torritec.sdk.camera.settings.camera.model.CameraInfoViewItem
import com.torritec.sdk.camera.settings.camera.model.CameraSettingsViewItem
import com.torritec.sdk.data.model.Data

internal interface CameraSettingsInteractor {

    val defaultCameraId: String?

    val defaultIso: Int

    val defaultShutterSpeed: Int

    val defaultWhiteBalanceTemp: Int

    val cameraInfoViewItems: List<CameraInfoViewItem>

    fun clearManualCameraSettings(): Data<Unit>

    fun isInputsValidAndNonNull(): Boolean

    /**
     * Each validator treats a null value as an emptied field and returns true for it, and the
     * implementation keeps the results for isInputsValidAndNonNull.
     */
    fun isIsoValid(iso: Int?, cameraId: String): Boolean

    fun isShutterSpeedValid(shutterSpeed: Int?, cameraId: String): Boolean

    fun isTemperatureValid(whiteBalanceTemp: Int?, cameraId: String): Boolean

    suspend fun getCameraInfoViewItems(): Data<List<CameraInfoViewItem>>

    suspend fun selectCamera(selectedCameraId: String): Data<CameraSettingsViewItem>

    fun saveDefaultCameraSettings(cameraId: String,
                                  whiteBalanceTemp: Int?,
                                  iso: Int?,
                                  shutterSpeed: Int?): Data<Unit>
}
