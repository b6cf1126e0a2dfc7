/*
 * Keeps a list of assets and a parallel list of their local paths, and tracks the current position
 * as an index into the path list. setAssets resets all state and rebuilds the paths, so it has to
 * come first. next and previous move that index with wrap-around and map it back to an asset by
 * path. They post the result on the right or left event stream. Assigning current publishes on the
 * general stream instead. A single shared instance is exposed through the companion object.
 */
package com.torritec.sdk.camera.preview.holder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset
import timber.log.Timber

class AssetGalleryImpl: AssetGallery {
    companion object {
        private const val LEFT = 1
        private const val RIGHT = 2
        const val UNDEFINED_INDEX = -1
        val instance: AssetGalleryImpl by lazy { AssetGalleryImpl() }
    }

    private var assets: List<Asset>? = null
    private var currentAsset: Asset? = null
    /**
     * Index into assetsPaths, not into assets; -1 means no known position.
     */
    private var currentIndex = 0
    private val assetsPaths = mutableListOf<String>()
    override var vinStock : String? = null

    private val currentAssetLiveData: MutableLiveData<Asset> = MutableLiveData()
    override val currentLeftLiveData:  SingleLiveEvent<Asset> = SingleLiveEvent()
    override val currentRightLiveData:  SingleLiveEvent<Asset> = SingleLiveEvent()
    override val currentLiveData: LiveData<Asset>
        get() = currentAssetLiveData

    override var current: Asset?
        get() = currentAsset
        set(value) {
            currentAsset = value
            currentIndex = getCurrentIndexFromAsset(value)
            // This uses setValue, so assigning current must happen on the main thread, unlike the
            // postValue calls in updateCurrentIndex.
            currentAssetLiveData.value = value
        }

    private fun getCurrentAssetPath() = try {
        assetsPaths[currentIndex]
    } catch (e: IndexOutOfBoundsException) {
        Timber.e(e)
        null
    }

    private fun getCurrentIndexFromAsset(asset: Asset?) : Int {
        if (asset == null){
            return UNDEFINED_INDEX
        }
        val path = asset.localPath
        // indexOf also yields -1 when the path is absent, so every unknown case ends at
        // UNDEFINED_INDEX.
        return if(path.isNullOrEmpty() || assetsPaths.isEmpty()) {
            UNDEFINED_INDEX
        } else assetsPaths.indexOf(path)
    }

    private fun prepareAssetsPaths(){
        assets?.forEach {
            // Assets without a local path are skipped, so a position here can differ from the same
            // asset's position in assets.
            it.localPath?.run { assetsPaths.add(this) }
        }
    }

    private fun reset() {
        assetsPaths.clear()
        currentIndex = UNDEFINED_INDEX
        assets = null
        currentAsset = null
        vinStock = null
    }

    private fun updateCurrentAssetBasedOnCurrentIndex(){
        assets?.forEach {
            // Matches case-insensitively and takes the first hit. An out-of-range index gives a
            // null path, nothing matches, and currentAsset keeps its previous value.
            if(it.localPath?.equals(getCurrentAssetPath(), ignoreCase = true) == true) {
                currentAsset = it
                return
            }
        }
    }

    private fun updateCurrentIndex(newIndex: Int, callSide:Int){
        var index = newIndex
        index = when {
            assetsPaths.isEmpty() -> UNDEFINED_INDEX
            // Wraps around: with three paths, next from index 2 gives 3, which becomes 0, and
            // previous from 0 gives -1, which becomes 2.
            index >= assetsPaths.size -> 0
            index < 0 -> assetsPaths.size - 1
            else -> index
        }

        currentIndex = index
        updateCurrentAssetBasedOnCurrentIndex()
        when (callSide){
            LEFT -> currentLeftLiveData.postValue(currentAsset)
            RIGHT -> currentRightLiveData.postValue(currentAsset)
            else -> currentAssetLiveData.postValue(currentAsset)
        }
    }

    override fun next() {
        updateCurrentIndex(currentIndex + 1, RIGHT)
    }

    override fun previous() {
        updateCurrentIndex(currentIndex - 1, LEFT)
    }

    override fun setAssets(assets: List<Asset>) {
        // reset also clears vinStock, so vinStock has to be set after this call.
        reset()
        this.assets = assets
        prepareAssetsPaths()
    }
}
