/*
 * Holds the single pager action, which carries the asset list, the selected index and two display
 * flags.
 */
package com.torritec.sdk.camera.preview.photo.pager.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.data.Asset

internal sealed class AssetsPagerAction : IAction {
    data class ShowAssetsAction(val assets: List<Asset>, val currentAsset: Int, val isDefaultCameraModeEnabled: Boolean, val isTextOverlayEnabled: Boolean) : AssetsPagerAction()
}
