/*
 * Connects a gallery screen to the gallery held by AssetGalleryImpl.instance. It exposes the
 * current asset and one-shot left and right asset events from that gallery, plus its VIN stock and
 * the camera's auto-adjustment setting. Swipes move the gallery forward or back, and the streams
 * report the change.
 */
package com.torritec.sdk.camera.preview.viewmodel

import androidx.lifecycle.LiveData

import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.preview.holder.AssetGallery
import com.torritec.sdk.camera.preview.holder.AssetGalleryImpl
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset

class GalleryActivityViewModel : PreviewControlsViewModel() {
    private val assetGallery: AssetGallery = AssetGalleryImpl.instance

    val currentAssetLiveData: LiveData<Asset> = assetGallery.currentLiveData

    val currentAssetLeftLiveData: SingleLiveEvent<Asset> = assetGallery.currentLeftLiveData
    val currentAssetRightLiveData: SingleLiveEvent<Asset> = assetGallery.currentRightLiveData

    /**
     * Gives -1 when the gallery has no current asset.
     */
    val currentAssetIndex: Int
        get() = assetGallery.current?.indexInType ?: -1

    val vinStock: String?
        get() = assetGallery.vinStock

    private val cameraSettings: PhotoSettings = TorriTecCameraSdk.getInstance().cameraManager.cameraSettings

    val isDefaultCameraModeEnabled: Boolean
        get() = cameraSettings.isAutoAdjustmentsModeEnabled

    /**
     * A left swipe advances to the next asset, and a right swipe returns to the previous one.
     */
    fun onSwipeLeft() {
        assetGallery.next()
    }

    fun onSwipeRight() {
        assetGallery.previous()
    }
}
