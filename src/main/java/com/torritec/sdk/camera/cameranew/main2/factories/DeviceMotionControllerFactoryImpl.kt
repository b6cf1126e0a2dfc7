/*
 * Builds a DeviceMotionController from the library's default overlay builder, configured in one
 * chain: error-to-message mappings, overlay mode and visibility flags, preview aspect ratio and
 * optional AI guides. Each feature counts as on only when both its feature flag and its user
 * toggle are set, and those combined values decide which motion errors produce text. The object
 * keeps no state, so each create call is independent.
 */
package com.torritec.sdk.camera.cameranew.main2.factories

import android.content.Context
import androidx.annotation.StringRes
import com.dalmedor.camera.preview.builder.DeviceMotionOverlayBuilder
import com.dalmedor.camera.preview.controllers.DeviceMotionController
import com.dalmedor.camera.preview.models.AiGuidesDataModel
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.OverlayMode
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.AssetType

class DeviceMotionControllerFactoryImpl : DeviceMotionControllerFactory {
    override fun create(
        context: Context,
        assetType: AssetType,
        assetTag: String?,
        isDamage: Boolean,
        captureMode: CaptureMode,
        previewAspectRatio: Double,
        isGyroFeatureFlagEnabled: Boolean,
        isGyroToggleEnabled: Boolean,
        isGridToggleEnabled: Boolean,
        isAiGuidesFeatureFlagEnabled: Boolean,
        isAiGuidesToggleEnabled: Boolean
    ): DeviceMotionController {
        // Gates the direction, speed and device-level error messages; a flag that is on with its
        // toggle off counts as off.
        val isGyroSettingsEnabled = isGyroFeatureFlagEnabled && isGyroToggleEnabled
        // Gates the car-distance and centering messages; it also turns the grid off and AI guides
        // on.
        val isAiSettingsEnabled = isAiGuidesFeatureFlagEnabled && isAiGuidesToggleEnabled
        // The grid is on only without AI; when the gyro flag is set, the gyro toggle decides, so
        // flag on, gyro toggle on and grid toggle off still gives a grid. Viewfinder error text
        // and AI guides apply only to EXTERIOR and CLOSEUP assets, and guides are skipped for
        // damage captures.
        return DeviceMotionOverlayBuilder.getDefault(context)
            .addErrorMappings { error ->
                when (error) {
                    DeviceMotionError.INCORRECT_DIRECTION -> {
                        getErrorValue(
                            context,
                            isGyroSettingsEnabled,
                            R.string.error_walk_around_incorrect_direction
                        )
                    }
                    // Slow movement never maps to a message, whatever the settings.
                    DeviceMotionError.TOO_SLOW -> {
                        null
                    }
                    DeviceMotionError.TOO_FAST -> {
                        getErrorValue(
                            context,
                            isGyroSettingsEnabled,
                            R.string.error_walk_around_too_fast
                        )
                    }
                    // Y-axis and Z-axis errors share the device-level message.
                    DeviceMotionError.INCORRECT_Y_AXIS -> {
                        getErrorValue(
                            context,
                            isGyroSettingsEnabled,
                            R.string.error_walk_around_device_level
                        )
                    }
                    DeviceMotionError.INCORRECT_Z_AXIS -> {
                        getErrorValue(
                            context,
                            isGyroSettingsEnabled,
                            R.string.error_walk_around_device_level
                        )
                    }
                    DeviceMotionError.CAR_IS_TOO_CLOSE -> {
                        getErrorValue(
                            context,
                            isAiSettingsEnabled,
                            R.string.error_walk_around_car_is_too_close
                        )
                    }
                    DeviceMotionError.CAR_IS_NOT_CENTERED -> {
                        getErrorValue(
                            context,
                            isAiSettingsEnabled,
                            R.string.error_walk_around_car_is_not_centered
                        )
                    }
                    DeviceMotionError.NONE -> {
                        null
                    }
                }
            }
            .setMode(
                if (isExteriorVideoCapturing(captureMode, assetType))
                    OverlayMode.VIDEO_CAPTURING
                else
                    OverlayMode.PHOTO_CAPTURING,
                isGridToggleEnabled = !isAiSettingsEnabled && if (isGyroFeatureFlagEnabled) isGyroToggleEnabled else isGridToggleEnabled,
                shouldErrorMessageShownForViewfinder = (isGyroSettingsEnabled || isAiSettingsEnabled) && assetType in listOf(
                    AssetType.EXTERIOR,
                    AssetType.CLOSEUP
                ),
                isOnlyCircleVisible = isGyroSettingsEnabled
            )
            .setPreviewAspectRatio(previewAspectRatio)
            .setAiGuides(
                if (isAiSettingsEnabled && assetType in listOf(
                        AssetType.EXTERIOR,
                        AssetType.CLOSEUP
                    ) && !isDamage
                ) AiGuidesDataModel() else null
            )
            .build()
    }

    /**
     * True only for CLOSEUP assets whose tag is exactly "SRP"; a null tag or a different case
     * fails.
     */
    override fun isSRPAsset(tag: String?, type: AssetType) = type == AssetType.CLOSEUP && tag == SRP_TAG

    /**
     * Resolves the string only when the setting is on; otherwise it returns null, the same value
     * that TOO_SLOW and NONE map to.
     */
    private fun getErrorValue(context: Context, isEnabled: Boolean, @StringRes resId: Int): String? {
        return if (isEnabled) {
            context.getString(resId)
        } else {
            null
        }
    }

    /**
     * Video overlay mode needs both video capture and an EXTERIOR asset, so a CLOSEUP asset in
     * video mode gets the photo overlay.
     */
    private fun isExteriorVideoCapturing(captureMode: CaptureMode, assetType: AssetType) =
        captureMode == CaptureMode.MODE_VIDEO && assetType == AssetType.EXTERIOR

    companion object {
        private const val SRP_TAG = "SRP"
    }
}
