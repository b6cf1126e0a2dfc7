/*
 * Backs the camera settings screen by loading the back-facing cameras through Camera2Helper and
 * turning them into selectable view items. It checks manual ISO, shutter speed and white-balance
 * temperature entries against each camera's usable ranges, then writes the chosen defaults into
 * PhotoSettings. getCameraInfoViewItems or selectCamera must succeed first, because the lateinit
 * camera lists feed every lookup. Each validator records its result, and whether the value differs
 * from the stored default, in private fields that isInputsValidAndNonNull combines. PhotoSettings
 * uses -1 for an unset value, which selectCamera turns into null.
 */
package com.torritec.sdk.camera.settings.camera.interactor

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.util.Range
import androidx.core.util.Pair
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.helper.CameraActivityHelper
import com.torritec.sdk.camera.settings.camera.model.CameraInfoViewItem
import com.torritec.sdk.camera.settings.camera.model.CameraSettingsViewItem
import com.torritec.sdk.camera2.CameraInfo
import com.torritec.sdk.camera2.helper.Camera2Helper
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.util.MathUtil
import com.torritec.sdk.data.model.Data

internal class CameraSettingsInteractorImpl(
    private val context: Context,
    private val cameraSettings: PhotoSettings,
    private val camera2Helper: Camera2Helper,
    private val cameraActivityHelper: CameraActivityHelper
) : CameraSettingsInteractor {

    override val defaultCameraId: String?
        get() = cameraSettings.defaultCameraId

    override val defaultIso: Int
        get() = cameraSettings.defaultIso

    /**
     * Shutter speed is stored in nanoseconds and converted here for the millisecond ranges used
     * below, but the -1 unset marker is passed through unconverted so callers can still compare it
     * with -1.
     */
    override val defaultShutterSpeed: Int
        get() {
            return if (cameraSettings.defaultShutterSpeed == -1L) {
                cameraSettings.defaultShutterSpeed.toInt()
            } else {
                MathUtil.nanosecondsToMilliseconds(cameraSettings.defaultShutterSpeed)
            }

        }

    override val defaultWhiteBalanceTemp: Int
        get() = cameraSettings.defaultWhiteBalanceTemp

    /**
     * Empty until selectCamera runs, and getCameraInfoViewItem compares against it for isSelected,
     * so items built before any selection are all unselected.
     */
    private var selectedCameraId: String = ""

    override lateinit var cameraInfoViewItems: List<CameraInfoViewItem>

    private lateinit var cameraInfos: List<CameraInfo>
    /**
     * Pairs of camera id and string resource id, which getCameraRes searches to label each camera.
     */
    private lateinit var cameraResList: List<Pair<String, Int>>

    private var selectedCameraIdWasChanged = false
    /**
     * Each xValid holds the last range check result, or null when the field was emptied, and each
     * xWasChanged is true when the last checked value differed from the stored default.
     */
    private var isoValid: Boolean? = null
    private var isoWasChanged = false
    private var shutterSpeedValid: Boolean? = null
    private var shutterSpeedWasChanged = false
    private var tempValid: Boolean? = null
    private var tempWasChanged = false

    override suspend fun getCameraInfoViewItems(): Data<List<CameraInfoViewItem>> {

        val backFacingCamerasList: List<CameraInfo>
        // cameraInfos is assigned only when the query succeeds, so a CameraAccessException leaves
        // it uninitialized and a later selectCamera tries the load again.
        try {
            backFacingCamerasList = camera2Helper.backFacingCamerasList
            cameraInfos = backFacingCamerasList
        } catch (e: CameraAccessException) {
            return Data.Failure(e)
        }

        cameraResList = cameraActivityHelper.getCameraResList(backFacingCamerasList, true)

        cameraInfoViewItems = getCameraInfoViewItems(cameraInfos)

        return Data.Success(cameraInfoViewItems)
    }

    /**
     * Resets both the defaults and the current manual values to the -1 and null unset markers.
     */
    override fun clearManualCameraSettings(): Data<Unit> {
        cameraSettings.defaultCameraId = null
        cameraSettings.defaultIso = -1
        cameraSettings.defaultShutterSpeed = -1L
        cameraSettings.defaultWhiteBalanceTemp = -1
        cameraSettings.lastCameraId = null
        cameraSettings.iso = -1
        cameraSettings.shutterSpeed = -1L
        cameraSettings.whiteBalanceTemp = -1

        return Data.Success(Unit)
    }

    override fun isInputsValidAndNonNull(): Boolean {
        // A missing temperature is accepted only when ISO or shutter speed has been entered, so
        // with all three null this is false and the whole check fails.
        val tempNonNullAndValid = this.tempValid ?: !(isoValid == null && shutterSpeedValid == null)
        // ISO and shutter speed must be entered together: both null passes, but ISO true with
        // shutter speed null fails, as does either being false.
        val isoNonNullAndValid = if (isoValid == null && shutterSpeedValid == null) {
            true
        } else {
            (isoValid == true && shutterSpeedValid == true)
        }
        // Even fully valid entries are rejected unless the camera or at least one value differs
        // from the stored defaults.
        val someValueChanged =
            selectedCameraIdWasChanged || isoWasChanged || tempWasChanged || shutterSpeedWasChanged

        return tempNonNullAndValid && isoNonNullAndValid && someValueChanged
    }

    override fun isIsoValid(iso: Int?, cameraId: String): Boolean {

        // Clearing the field drops the previous result and reports valid. For an unknown camera or
        // one without manual sensor control, the result and change flag keep their earlier values
        // and the earlier result is returned.
        if (iso == null) {
            isoValid = null
        } else {
            // getCameraInfo reads the lateinit cameraInfos, so a successful load must come first
            // or this access throws.
            val cameraInfo = getCameraInfo(cameraId)
            if (cameraInfo != null && hasExposureSetting(cameraInfo)) {
                with(getExposureIsoRange(cameraInfo)) {
                    isoValid = MathUtil.isInRange(lower, upper, iso)
                }
                // With no stored default (-1), any entered ISO counts as a change.
                isoWasChanged = iso != defaultIso
            }
        }
        return isoValid ?: true
    }

    override fun isShutterSpeedValid(shutterSpeed: Int?, cameraId: String): Boolean {
        if (shutterSpeed == null) {
            shutterSpeedValid = null
        } else {
            val cameraInfo = getCameraInfo(cameraId)
            if (cameraInfo != null && hasExposureSetting(cameraInfo)) {
                with(getExposureShutterSpeedRange(cameraInfo)) {
                    shutterSpeedValid = MathUtil.isInRange(lower, upper, shutterSpeed)
                }
                // Compared in milliseconds, because defaultShutterSpeed converts the stored
                // nanosecond value.
                shutterSpeedWasChanged = shutterSpeed != defaultShutterSpeed
            }
        }

        return shutterSpeedValid ?: true
    }

    override fun isTemperatureValid(whiteBalanceTemp: Int?, cameraId: String): Boolean {
        if (whiteBalanceTemp == null) {
            tempValid = null
        } else {
            val cameraInfo = getCameraInfo(cameraId)
            if (cameraInfo != null && hasWhiteBalanceSetting(cameraInfo)) {
                // The usable temperature range does not depend on the camera; only the
                // post-processing capability check above does.
                with(getWhiteBalanceTemperatureRange()) {
                    tempValid = MathUtil.isInRange(lower, upper, whiteBalanceTemp)
                }
                tempWasChanged = whiteBalanceTemp != defaultWhiteBalanceTemp
            }
        }

        return tempValid ?: true
    }

    override suspend fun selectCamera(selectedCameraId: String): Data<CameraSettingsViewItem> {
        // The id and its change flag are recorded before loading, so they stay updated even when
        // the load below fails.
        this.selectedCameraId = selectedCameraId
        selectedCameraIdWasChanged = selectedCameraId != defaultCameraId

        // Loads the cameras on demand when selectCamera is the first call.
        if (!::cameraInfos.isInitialized) {
            val data = getCameraInfoViewItems()
            when (data) {
                is Data.Success -> cameraInfoViewItems = data.value
                is Data.Failure -> return Data.Failure(data.throwable)
            }
        }
        // Selection flags are set on the existing items instead of rebuilding the list.
        cameraInfoViewItems.forEach { item -> item.isSelected = item.id == this.selectedCameraId }

        val selectedCameraInfo = cameraInfos
            .firstOrNull { info -> info.id == selectedCameraId }

        return if (selectedCameraInfo != null) {
            // Stored -1 markers become null so the view shows empty fields, e.g. defaultIso -1
            // gives iso null.
            val whiteBalanceTemp = if (defaultWhiteBalanceTemp == -1) {
                null
            } else {
                defaultWhiteBalanceTemp
            }
            val iso = if (defaultIso == -1) {
                null
            } else {
                defaultIso
            }
            val shutterSpeed = if (defaultShutterSpeed == -1) {
                null
            } else {
                defaultShutterSpeed
            }
            val cameraSettingsViewItem = getCameraSettingsViewItem(
                selectedCameraInfo,
                whiteBalanceTemp,
                iso,
                shutterSpeed
            )
            Data.Success(cameraSettingsViewItem)
        } else {
            // An id that is not in the back-facing camera list yields a failure carrying a plain
            // Error.
            Data.Failure(Error())
        }

    }

    override fun saveDefaultCameraSettings(
        cameraId: String,
        whiteBalanceTemp: Int?,
        iso: Int?,
        shutterSpeed: Int?
    ): Data<Unit> {
        // Clearing first also resets lastCameraId and the current ISO, shutter speed and
        // temperature, so a save discards those values; null arguments are stored as -1.
        clearManualCameraSettings()
        setDefaultCameraId(cameraId)
        setDefaultWhiteBalanceTemp(whiteBalanceTemp ?: -1)
        setDefaultIso(iso ?: -1)
        // Shutter speed arrives in milliseconds and is converted for storage by
        // setDefaultShutterSpeed.
        setDefaultShutterSpeed(shutterSpeed ?: -1)

        return Data.Success(Unit)
    }

    /**
     * Returns the first camera with this id, or null when none match.
     */
    private fun getCameraInfo(cameraId: String): CameraInfo? {
        return cameraInfos
            .filter { info -> info.id == cameraId }
            .firstOrNull()
    }

    private fun getCameraInfoViewItems(cameraInfos: List<CameraInfo>): List<CameraInfoViewItem> {
        val items = ArrayList<CameraInfoViewItem>()
        cameraInfos.forEach { cameraInfo -> items.add(getCameraInfoViewItem(cameraInfo)) }

        return items
    }

    private fun getCameraInfoViewItem(cameraInfo: CameraInfo): CameraInfoViewItem {
        return CameraInfoViewItem(
            cameraInfo.id,
            context.getString(getCameraRes(cameraInfo.id)),
            cameraInfo.id == selectedCameraId
        )
    }

    /**
     * Returns -1 when the id has no entry in cameraResList.
     */
    private fun getCameraRes(cameraId: String): Int {
        return cameraResList
            .firstOrNull { res -> res.first == cameraId }
            ?.second ?: -1
    }

    private fun getCameraSettingsViewItem(
        cameraInfo: CameraInfo,
        whiteBalanceTemp: Int?,
        iso: Int?,
        shutterSpeed: Int?
    ): CameraSettingsViewItem {

        // Unit labels come from string resources, and the ranges are the helper's usable ranges
        // rather than the camera's raw limits.
        return CameraSettingsViewItem(
            cameraInfo.id,
            hasWhiteBalanceSetting(cameraInfo),
            hasExposureSetting(cameraInfo),
            getWhiteBalanceTemperatureRange(),
            getExposureIsoRange(cameraInfo),
            getExposureShutterSpeedRange(cameraInfo),
            whiteBalanceTemp,
            iso,
            shutterSpeed,
            context.getString(R.string.kelvin),
            context.getString(R.string.ms)
        )
    }

    private fun getExposureIsoRange(cameraInfo: CameraInfo): Range<Int> {
        val isoRange = cameraInfo.exposureIsoRange
        return cameraActivityHelper.getUsableIsoRange(isoRange)
    }

    private fun getExposureShutterSpeedRange(cameraInfo: CameraInfo): Range<Int> {
        val shutterSpeedMillisecondRange =
            cameraInfo.exposureShutterSpeedRange

        return cameraActivityHelper.getUsableShutterSpeedRangeMs(
            shutterSpeedMillisecondRange
        )
    }

    private fun getWhiteBalanceTemperatureRange(): Range<Int> {
        return cameraActivityHelper.getUsableTemperatureRange()
    }

    /**
     * ISO and shutter speed are editable only with the manual sensor capability, and white balance
     * only with manual post-processing.
     */
    private fun hasExposureSetting(cameraInfo: CameraInfo): Boolean {
        return cameraInfo.isManualSensorAvailable
    }

    private fun hasWhiteBalanceSetting(cameraInfo: CameraInfo): Boolean {
        return cameraInfo.isManualPostProcessingAvailable
    }

    private fun setDefaultCameraId(cameraId: String) {
        cameraSettings.defaultCameraId = cameraId
    }

    private fun setDefaultIso(iso: Int) {
        cameraSettings.defaultIso = iso
    }

    private fun setDefaultShutterSpeed(shutterSpeed: Int) {
        cameraSettings.defaultShutterSpeed =
            MathUtil.millisecondsToNanoseconds(shutterSpeed)
    }

    private fun setDefaultWhiteBalanceTemp(whiteBalanceTemp: Int) {
        cameraSettings.defaultWhiteBalanceTemp = whiteBalanceTemp
    }
}
