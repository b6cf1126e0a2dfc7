/*
 * Builds the pager's state once, at construction, from the vin stock, asset type and index passed
 * in. It validates the vehicle and the requested asset, keeps only assets of that type with a
 * local path, and posts one ShowAssetsAction result with the feature flags the pages need.
 */
package com.torritec.sdk.camera.preview.photo.pager

import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.camera.SdkHelper
import com.torritec.sdk.camera.preview.photo.pager.state.AssetsPagerAction
import com.torritec.sdk.camera.preview.photo.pager.state.AssetsPagerState
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.UserAccount

internal class AssetsPagerViewModel(
    vinStock: String,
    assetType: Asset.Type,
    assetIndex: Int,
    private val userAccount: UserAccount,
    private val photoSettings: PhotoSettings
) : BaseViewModel() {

    val statesLiveData = MutableLiveData<AssetsPagerState>()

    /**
     * An empty state stands in before anything is posted, so the first action is applied to
     * defaults.
     */
    private val currentState: AssetsPagerState
        get() = statesLiveData.value ?: AssetsPagerState()

    init {
        postAssets(vinStock, assetType, assetIndex)
    }

    private fun postAssets(vinStock: String, assetType: Asset.Type, assetIndex: Int) {
        SdkHelper
            .validateVinStockParam(vinStock)
            .let { car ->
                val currentAsset = SdkHelper.validateIndexParam(car, assetType, assetIndex)
                // Only assets with a local path stay, so the pager index can differ from the
                // requested index.
                val assets = car.getAssetsByType(assetType).filter { asset ->
                    asset.localPath != null
                }
                // postValue delivers on the main thread later, so the activity observes it even
                // though this runs during construction.
                statesLiveData.postValue(
                    currentState.consumeAction(
                        AssetsPagerAction.ShowAssetsAction(
                            assets = assets,
                            currentAsset = assets.indexOf(currentAsset).coerceAtLeast(0),
                            isDefaultCameraModeEnabled = isDefaultCameraModeEnabled(),
                            isTextOverlayEnabled = isTextOverlayEnabled(),
                        )
                    )
                )
            }
    }

    private fun isTextOverlayEnabled(): Boolean =
        userAccount.isFeatureFlagEnabled("text_overlay")

    private fun isDefaultCameraModeEnabled(): Boolean =
        photoSettings.isAutoAdjustmentsModeEnabled()
}
