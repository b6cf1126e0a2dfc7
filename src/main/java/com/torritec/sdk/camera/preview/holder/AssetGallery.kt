/*
 * Declares a navigable set of assets: a current selection, forward and back steps, separate left,
 * right and general change streams, and a vinStock value.
 */
package com.torritec.sdk.camera.preview.holder

import androidx.lifecycle.LiveData
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset

interface AssetGallery {
    val currentLeftLiveData:  SingleLiveEvent<Asset>
    val currentRightLiveData:  SingleLiveEvent<Asset>
    val currentLiveData: LiveData<Asset>
    var current: Asset?
    fun next()
    fun previous()
    fun setAssets(assets: List<Asset>)
    var vinStock: String?
}
