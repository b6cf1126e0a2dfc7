/*
 * Holds immutable pager state reduced from actions. A ShowAssetsAction replaces all four fields
 * with the action's values, and any other action returns the same state. A new state starts with
 * no assets, index 0 and both flags off.
 */
package com.torritec.sdk.camera.preview.photo.pager.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import com.torritec.sdk.data.Asset

internal data class AssetsPagerState(val assets: List<Asset>? = null, val isDefaultCameraModeEnabled: Boolean = false, val isTextOverlayEnabled: Boolean = false, val currentAssetIndex: Int = 0) : IState {
    override fun consumeAction(action: IAction): AssetsPagerState {
        return when (action) {
            is AssetsPagerAction.ShowAssetsAction -> {
                // The action's currentAsset becomes currentAssetIndex and is copied as given.
                copy(assets = action.assets, currentAssetIndex = action.currentAsset, isTextOverlayEnabled = action.isTextOverlayEnabled, isDefaultCameraModeEnabled = action.isDefaultCameraModeEnabled)
            }
            else -> this
        }
    }
}
