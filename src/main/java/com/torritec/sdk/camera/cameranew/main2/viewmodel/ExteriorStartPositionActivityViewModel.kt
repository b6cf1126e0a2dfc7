package com.torritec.sdk.camera.cameranew.main2.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError

import timber.log.Timber

class ExteriorStartPositionActivityViewModel(application: Application) : BaseViewModel() {
    private val spinHelper: SpinHelper
    private var currentSpin: Spin? = null

    val viewModelPreparedEventLiveData: LiveData<Spin> = MutableLiveData()
    val firstFrameIndexLiveData: LiveData<Int> = MutableLiveData()

    private val newAssetsIndicesMap: HashMap<Int, List<Int>> = HashMap()

    private val cameraSettings: PhotoSettings = TorriTecCameraSdk.getInstance().cameraManager.cameraSettings
    private val exteriorDriverIndicesMap: HashMap<Int, Int> = HashMap()
    val initialAngle: Float
        get() = 180f

    fun getCurrentAssets(group: Int): List<Asset> {
        val source: List<Asset>? =
            currentSpin?.getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, java.util.HashMap<String, Boolean>().apply {
                put("isVideo", false)
            })

        val list: MutableList<Asset> = ArrayList()
        list.addAll(source?.filter { it.group == group } ?: emptyList())
        return list
    }

    fun getExteriorDriverIndex(group: Int): Int = exteriorDriverIndicesMap[group] ?: 0

    init {
        spinHelper = SpinHelper(application.applicationContext, cameraSettings, TorriTecSdk.getInstance().accountManager, TorriTecSdk.getInstance().spinManager)
    }

    fun init(vinStock: String?) {

        val indexInType = cameraSettings.getDriverIndex(vinStock, Asset.EXTERIOR_INDEX_GROUP)//handle only one group
        // The settings report -1 when no driver index is saved, and that is stored here as 0. Only
        // the exterior index group is filled until setFirstAssetIndex runs.
        exteriorDriverIndicesMap[Asset.EXTERIOR_INDEX_GROUP] = if(indexInType == -1) 0 else indexInType

        runAsync {
            try {
                if (vinStock != null)
                    currentSpin = TorriTecSdk.getInstance().spinManager.loadSpin(vinStock)
            } catch (e: TorriTecError) {
                Timber.e(e)
            }
            (viewModelPreparedEventLiveData as MutableLiveData).postValue(currentSpin)
        }


    }

    fun getInitialAssetIndex(): Int {
        val assetsCount = getCurrentAssets(Asset.EXTERIOR_INDEX_GROUP).size
        val driverIdx: Int = getExteriorDriverIndex(Asset.EXTERIOR_INDEX_GROUP)
        // on init we need to convert driver index to first asset index:
        // if driver index is 0 then first asset index is 0 (default)
        // otherwise it is a reversed(wraps) index value: e.g. we have 24 exterior assets and driver index is 4 then first asset index is 20
        val firstFrame = if (driverIdx == 0) 0 else assetsCount - driverIdx

        setFirstAssetIndex(firstFrame)
        return firstFrame
    }


    fun setFirstAssetIndex(assetIndex: Int) {


        // Does nothing, including no LiveData post, until a spin with a vinStock has loaded.
        currentSpin?.let { spin ->
            spin.vinStock?.let { vinStock ->
                val currentAssetList: List<Asset> = getCurrentAssets(Asset.EXTERIOR_INDEX_GROUP)
                if (currentAssetList.isEmpty()) return

                /*
            driver index value is that what drives its placement, so if its different than default its our priority to use it
            and re-order assets if needed
             */
                var cryIndex = cameraSettings.getDriverIndex(vinStock, Asset.EXTERIOR_INDEX_GROUP)
                if (cryIndex == -1) {
                    // for first time exterior flow
                    // driver index wasn't provided yet so we just use index of first exterior asset as cry asset (asset that is a placeholder
                    // for cry index while shifting)
                    cryIndex = currentAssetList[0].indexInType
                }

                // Take in account that first exterior frame could be wrapped around as we do with other assets
                var listComposition = AssetsIndicesHelper(currentAssetList, (assetIndex % currentAssetList.size + cryIndex) % (currentAssetList.size), cryIndex)


                val exteriorGroupsCount: Int = spinHelper.exteriorGroupsCount
                for (group in 0 until exteriorGroupsCount) {
                    // Each group's indices are offset by size * group + group, one more than the
                    // group's asset count per group. Example: 24 assets gives offsets 0, 25, 50
                    // for groups 0, 1, 2.
                    val spinStockBefore = currentAssetList.size * group + group
                    val indicesList = ArrayList(listComposition.getNewAssetsIndices())
                    for (i in indicesList.indices) {
                        indicesList[i] = indicesList[i] + spinStockBefore
                    }

                    this.newAssetsIndicesMap[group] = indicesList
                    this.exteriorDriverIndicesMap[group] = listComposition.newDriverIndex + spinStockBefore
                }
                (firstFrameIndexLiveData as MutableLiveData).postValue(assetIndex);
            }
        }

    }

    fun saveNewStartPosition() {
        val exteriorGroupsCount: Int = spinHelper.exteriorGroupsCount
        currentSpin?.let { spin ->
            spin.vinStock?.let { vinStock ->
                for (group in 0 until exteriorGroupsCount) {
                    // Groups without a computed driver index keep the saved value; only groups
                    // present in the map are saved.
                    exteriorDriverIndicesMap[group]?.let {
                        cameraSettings.saveDriverIndex(vinStock, group, it)
                    }
                    val exteriorCurrentAssets = getCurrentAssets(group)
                    val assetsCount = exteriorCurrentAssets.size
                    for (i in 0 until assetsCount) {
                        val asset = exteriorCurrentAssets[i]

                        // Assumes each group's index list is at least as long as that group's
                        // asset list. Every group's list is built from the group-0 asset list, so
                        // a longer group would go out of range.
                        newAssetsIndicesMap[group]?.let {
                            asset.indexInType = it[i]
                        }

                        // Every asset of the group is written back, even when its index is
                        // unchanged.
                        TorriTecSdk.getInstance().spinManager.addOrReplaceAsset(vinStock, asset, false)
                    }
                }
            }
        }


    }





}
