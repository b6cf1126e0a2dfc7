/*
 * View model for close-up capture, built on CameraActivityViewModel. It picks the assets to cycle
 * through for the current capture mode and looks up wireframe names from the account's wireframe
 * data. It writes accepted media into the spin and adds a misc close-up asset when a user tag is
 * given. currentAssetIdx and nonDamageAssetIndex are shared by setCurrentCaptureMode,
 * nextCurrentAssetIdx and prepareSpin.
 */
package com.torritec.sdk.camera.cameranew.main2.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.common.AssetFactory
import com.torritec.sdk.common.misc.Persist
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.sound.MediaActionSoundHelper
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.data.api.response.wireframes.WireframeType
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import timber.log.Timber

open class CloseupCameraActivityViewModel(
        application: Application,
        private val userCloseupTag: String?,
        mediaActionSoundHelper: MediaActionSoundHelper
) : CameraActivityViewModel(application, mediaActionSoundHelper) {

    /**
     * Holds the last currentAssetIdx whose asset was not damage, or -1 until one is recorded.
     * setCurrentCaptureMode uses it to restore the selection.
     */
    @Persist private var nonDamageAssetIndex = -1

    override val currentAssets: List<Asset>
        get() {
            val result = ArrayList<Asset>()
            val curAsset = currentAsset
            if (curAsset != null) {
                // In photo mode, a hotspot or damage asset expands to every CLOSEUP asset flagged
                // as a hotspot that is neither video nor pano, with hasMedia passed as null. Other
                // cases yield just the current asset. The list is empty when there is no current
                // asset or no spin.
                if (currentCaptureMode === CaptureMode.MODE_PHOTO) {
                    if (curAsset.isHotspot) {
                        val filter: MutableMap<String, Boolean?> = HashMap()
                        filter["isVideo"] = false
                        filter["isPano"] = false
                        filter["isHotspot"] = true
                        filter["hasMedia"] = null

                        result.addAll(spin?.getAssetsByTypeAndFlags(Asset.Type.CLOSEUP, filter) ?: emptyList())
                    } else if (curAsset.isDamage) {
                        val filter = HashMap<String, Boolean?>()
                        filter["isVideo"] = false
                        filter["isPano"] = false
                        filter["isHotspot"] = true
                        filter["hasMedia"] = null

                        result.addAll(spin?.getAssetsByTypeAndFlags(Asset.Type.CLOSEUP, filter) ?: emptyList())
                    } else {
                        result.add(curAsset)
                    }
                } else {
                    result.add(curAsset)
                }
            }
            return result
        }

    override val groupAndModel: String?
        get() = if (spin == null || !photoSettings.photoGuidesOn) {
            null
        } else {
            val account = TorriTecSdk.getInstance().accountManager.account
            val wireframeGroups = account.getWireframeInfo().wireframeGroupList
            val wireframeGroup = wireframeGroups[spin?.shotListId] ?: return null

            var result: String? = wireframeGroup.groupName
            val wireframeModel = spin?.wireframeModel ?: chooseModelIfPossible(account)
            if (wireframeModel != null) {
                result = "$result $wireframeModel"
            }
            result
        }

    override val relevantCameraId: String?
        get() = if (!photoSettings.isDefaultLensModeEnabled) {
            super.relevantCameraId
        } else try {
            camera2Helper.mainCamera!!.id
        } catch (e: Exception) {
            Timber.e(e)
            super.relevantCameraId
        }

    override fun getStoragePathForCurrentCaptureMode(vinStock: String): String {
        return photoSettings.getCloseupPhotosPath(vinStock)
    }

    override val viewType: Asset.Type get() {
        return Asset.Type.CLOSEUP
    }

    /**
     * Returns the wireframeName of the first CLOSEUP hotspot wireframe whose hotspotName equals
     * the tag. Returns null if the shot list has no entry or nothing matches.
     */
    override fun getWireframeName(tag: String): String? {
        var groupCode: String? = null
        val hotspotWireframes = accountManager.account.getWireframeInfo().hotspotWireframes
        val list: List<HotspotWireframe> = hotspotWireframes[spin?.shotListId] ?: return null

        for (wireframe in list) {
            if (wireframe.type == WireframeType.CLOSEUP && tag == wireframe.hotspotName) {
                groupCode = wireframe.wireframeName
                break
            }
        }
        return groupCode
    }

    override fun loadMediaActionSounds() {
        mediaActionSoundHelper.load(0)
    }

    /**
     * If currentAssetIdx is not in the list, the counter ends at size, so the selection wraps to
     * the first asset. Example: indices [2,5,7] with current 7 gives position 2, then 3 wraps to
     * 0, so the new index is 2.
     */
    override fun nextCurrentAssetIdx() {
        val assets = currentAssets
        var indexOfCurrentAsset = 0
        for (asset in assets) {
            if (asset.indexInType == currentAssetIdx) {
                break
            }
            indexOfCurrentAsset++
        }
        var nextAssetIdx = indexOfCurrentAsset + 1
        if (nextAssetIdx >= assets.size) {
            nextAssetIdx = 0
        }
        currentAssetIdx = assets[nextAssetIdx].indexInType
    }

    /**
     * Switching to a new mode never wipes old assets. It always returns null, so no prompt is
     * shown.
     */
    override fun requestCaptureModeChange(newMode: CaptureMode): PromptedAction? {
        if (currentCaptureMode === newMode) {
            return null
        }

        setCurrentCaptureMode(newMode, false)
        return null
    }

    /**
     * A current close-up asset that is not a hotspot and has no localPath is removed from the spin
     * when vinStock is known. Both paths then finish.
     */
    override fun requestFinish(): PromptedAction? {
        val curAsset = spin?.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, currentAssetIdx)
        return if (curAsset == null || curAsset.isHotspot || curAsset.localPath != null) {
            PromptedAction(null, this::finish)
        } else {
            val mVinStock = vinStock
            if (mVinStock != null) {
                spinManager!!.removeAsset(mVinStock, curAsset.type, currentAssetIdx, true)
            }
            PromptedAction(null, this::finish)
        }
    }

    override fun setCurrentCaptureMode(mode: CaptureMode?, wipeOldAssets: Boolean) {
        // The order matters. The non-damage index is recorded from the asset selected before the
        // switch. The fallback reads currentAssets only after the new mode is set.
        runAsync {
            if (wipeOldAssets) {
                clearOldAssets()
            }
            currentCaptureMode = mode
            val curAsset = currentAsset
            if (curAsset != null && !curAsset.isDamage) {
                nonDamageAssetIndex = currentAssetIdx
            }
            currentAssetIdx = if (nonDamageAssetIndex != -1) nonDamageAssetIndex else currentAssets[0].indexInType
            (captureModeChangeEventLiveData as MutableLiveData<Boolean>).postValue(true)
        }
    }

    override fun onNewMediaAccepted(localFile: File?) {
        onNewMediaAccepted(null, localFile)
    }

    /**
     * assetIdx is captured inside the async block. After saving, a finish prompt is posted if it
     * is still at or above currentAssetIdx; otherwise null is posted.
     */
    override fun onNewMediaAccepted(extras: Bundle?, localFile: File?) {
        val curAsset = currentAsset
        if (curAsset != null && localFile != null) {
            runAsync {
                val assetIdx = currentAssetIdx
                var asset = curAsset.setLocalPath(localFile.path)
                asset = asset.setMimeType(FileUtil.getMimeType(localFile.path))
                if (extras != null) {
                    val description = extras.getString("extra_asset_description")
                    if (description != null) {
                        asset.setDescription(description)
                    }
                }
                // save to spin
                saveAssetToSpinTask(asset)
                // update view
                (currentAssetMediaUpdatedLiveData as MutableLiveData<PromptedAction?>).postValue(if (assetIdx >= currentAssetIdx) {
                    PromptedAction(null, this::finish)
                } else {
                    null
                })
            }
        }
    }

    /**
     * With a user tag, a misc close-up asset is appended at the last asset's indexInType plus one,
     * or at 0 if there are none. That asset is then selected. Example: a last index of 4 gives a
     * new asset at 5.
     */
    override fun prepareSpin(copy: Spin): Spin? {
        if (userCloseupTag == null) {
            return copy
        } else {
            val assetsOfType = copy.getAssetsByType(viewType)
            val nextIndex = if (assetsOfType.isEmpty()) 0 else assetsOfType.last().indexInType + 1
            val asset = AssetFactory.getMiscCloseupAsset(userCloseupTag, nextIndex)
            val newSpin = spinManager!!.addOrReplaceAsset(copy.vinStock, asset)
            currentAssetIdx = nextIndex
            return newSpin
        }
    }

    /**
     * Flips the wireframe flag and redraws the wireframe to match.
     */
    fun onInfoButtonClick() {
        wireframeP = !wireframeP
        updateWireframe()
    }

    companion object {
        /**
         * The list lives in the companion, so every instance shares it and assigns the same object
         * to availableCaptureModes.
         */
        private val CAPTURE_MODES = object : ArrayList<CaptureMode>() {
            init {
                add(CaptureMode.MODE_PHOTO)
            }
        }
    }

    init {
        // The contains check stops MODE_DAMAGE being added twice when several instances are
        // created with the flag on.
        if (TorriTecSdk.getInstance().accountManager.account.isFeatureFlagEnabled("damage_tagging")
                && !CAPTURE_MODES.contains(CaptureMode.MODE_DAMAGE)) {
            CAPTURE_MODES.add(CaptureMode.MODE_DAMAGE)
        }
        availableCaptureModes = CAPTURE_MODES
    }
}
