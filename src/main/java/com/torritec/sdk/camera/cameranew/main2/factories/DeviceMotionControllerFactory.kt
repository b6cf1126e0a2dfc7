/*
 * Contract for building a DeviceMotionController overlay from asset details, capture mode, preview
 * aspect ratio, and separate feature-flag and user-toggle booleans for gyro, grid and AI guides.
 * It also tests whether an asset counts as SRP, and the Asset overload just forwards the asset's
 * tag and type.
 */
package com.torritec.sdk.camera.cameranew.main2.factories

import android.content.Context
import com.dalmedor.camera.preview.controllers.DeviceMotionController
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.AssetType

interface DeviceMotionControllerFactory {
    fun create(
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
    ): DeviceMotionController

    fun isSRPAsset(asset: Asset) = isSRPAsset(asset.tag, asset.type)

    fun isSRPAsset(tag: String?, type: AssetType): Boolean
}
