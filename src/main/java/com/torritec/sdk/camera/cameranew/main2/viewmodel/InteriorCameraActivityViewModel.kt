/*
 * Camera view model for interior captures, switching between flat photos and spherical panoramas.
 * currentAssets filters the spin's interior assets by the active capture mode, and the tag, group
 * name, wireframe lookups and index offset all depend on that list or its size, so they change
 * when the mode changes. prepareSpin can append a user-tagged pano asset and point currentAssetIdx
 * at it. onNewMediaAccepted then attaches the captured file to the current asset, saves it and
 * finishes once the view is complete. setDeviceInfo stores the 360 camera info, whose model is
 * reported when a pano is finished.
 */
package com.torritec.sdk.camera.cameranew.main2.viewmodel

import android.app.Application
import android.media.MediaActionSound
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.AssetFactory
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.sound.MediaActionSoundHelper
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import com.torritec.sdk.data.api.response.wireframes.WireframeItem
import com.torritec.sdk.data.api.response.wireframes.WireframeType
import java.io.File
import kotlinx.coroutines.launch

class InteriorCameraActivityViewModel(
    application: Application,
    private val userTag: String?,
    mediaActionSoundHelper: MediaActionSoundHelper
) : CameraActivityViewModel(application, mediaActionSoundHelper) {
    companion object {
        /**
         * Only these two modes are offered, and init copies them into availableCaptureModes.
         */
        private val CAPTURE_MODES = listOf(CaptureMode.MODE_PHOTO, CaptureMode.MODE_SPHERICAL)
    }

    /**
     * Assigned only in setDeviceInfo, so it stays null until a 360 camera reports its info, and
     * the finished-pano event then carries a null model.
     */
    private var deviceInfo: DeviceInfo? = null

    init {
        availableCaptureModes = CAPTURE_MODES
    }

    /**
     * isPano follows the capture mode: photo mode lists flat interior shots and spherical mode
     * lists panoramas. With no spin the list is empty.
     */
    override val currentAssets: List<Asset>
        get() = spin?.getAssetsByTypeAndFlags(
            Asset.Type.INTERIOR,
            mapOf(
                "isVideo" to false,
                "isPano" to (currentCaptureMode == CaptureMode.MODE_SPHERICAL),
                "isHotspot" to false,
                "hasMedia" to null
            )
        ) ?: emptyList()

    /**
     * An asset with indexInType 3 gives "interior 3".
     */
    override val currentAssetTag: String?
        get() = if (currentAssets.isEmpty()) null
        else "interior ${currentAsset?.indexInType}"


    override val viewType: Asset.Type
        get() = Asset.Type.INTERIOR

    override fun getStoragePathForCurrentCaptureMode(vinStock: String): String {
        return if (currentCaptureMode == CaptureMode.MODE_SPHERICAL)
            photoSettings.getInteriorPanoPath(vinStock)
        else
            photoSettings.getInteriorPhotosPath(vinStock)
    }

    override fun loadMediaActionSounds() {
        mediaActionSoundHelper.load(MediaActionSound.SHUTTER_CLICK)
    }

    /**
     * Matches by size only: with 8 current assets, the name of the first group holding exactly 8
     * wireframes is returned. The result is null when spin is null, guides are off or no group
     * matches.
     */
    override val groupAndModel: String? get() {
        return spin?.let {
            if (photoSettings.photoGuidesOn) {
                TorriTecSdk.instance.accountManager.account.getWireframeInfo().wireframeGroupList
                    .filter { it.value?.wireframes?.count() == currentAssets.count() }
                    .values
                    .firstOrNull()
                    ?.groupName
            } else {
                null
            }
        }
    }

    override fun requestFinish() = PromptedAction(null) {
        // No user prompts necessary when finishing the session for 360 Interior assets
        finish()
    }

    /**
     * Example: in photo mode with 5 assets, index 0 and an empty current view gives 0 + 4 = 4, the
     * last asset. In every other case the index is returned unchanged.
     */
    override fun indexStartOffset(indexOfAsset: Int): Int {
        val currentAssets = currentAssets
        return indexOfAsset + ((currentAssets.count() - 1)
            .takeIf {
                indexOfAsset == 0 &&
                        currentCaptureMode == CaptureMode.MODE_PHOTO &&
                        currentAssets.isNotEmpty() &&
                        isCurrentViewEmpty()
            } ?: 0)

    }

    /**
     * Only hotspot lists that are entirely INTERIOR and as long as the current asset list qualify.
     * The first such list is searched for a hotspotName equal to tag, and null is returned if none
     * matches.
     */
    override fun getWireframeName(tag: String): String? =
        accountManager.account.getWireframeInfo().hotspotWireframes
            .filterValues { list ->
                list.all {
                    it.type == WireframeType.INTERIOR
                }
            }
            .filter { it.value.count() == currentAssets.count() }
            .values.firstOrNull().orEmpty()
            .firstOrNull { tag == it.hotspotName }?.wireframeName

    /**
     * Builds root/groupId/relativeFolder + wireframeName from the first group that has as many
     * wireframes as there are current assets and contains this name.
     */
    override fun getWireframeFilePath(wireframeName: String): String {
        val groupPath = accountManager.account.getWireframeInfo().wireframeGroupList
            .filterValues {
                it?.wireframes?.count() == currentAssets.count()
                        && it?.wireframes?.any { wf -> wf.name == wireframeName } == true
            }
            .map { (id, wireFrameGroup) ->
                wireFrameGroup?.wireframes
                    ?.first { it.name == wireframeName }
                    .let {

                        (if (it?.model == null) File.separator else "${File.separator}${it.model}${File.separator}${it.name}${File.separator}") +
                                "${wireFrameGroup?.groupName}${File.separator}" +
                                "${
                            if (wireframeP) {
                                "-P"
                            } else {
                                ""
                            }
                        }"
                    } to id//take corresponding id next

            }.firstOrNull()
        // If no group matched, groupPath is null and both interpolations insert the text null.
        return "${photoSettings.getWireframesMediaRoot()}${File.separator}${groupPath?.second}${File.separator}${groupPath?.first}$wireframeName"
    }

    /**
     * Example: if the existing panos end at indexInType 2, the new asset gets index 3, and with no
     * panos it gets 0. currentAssetIdx is set to the same number.
     */
    override fun prepareSpin(copy: Spin): Spin {
        if (userTag == null) return copy

        // Get the index for a new interior pano asset, after the last existing one
        val lastViewIdx = copy.getAssetsByTypeAndFlags(
            viewType,
            mapOf("isVideo" to false, "isPano" to true, "isHotspot" to false, "hasMedia" to null)
        ).let { if (it.isEmpty()) 0 else it.last().indexInType + 1 }

        // Add a new interior pano asset with a user tag
        val updatedSpin = TorriTecSdk.instance.spinManager.addOrReplaceAsset(
            copy.vinStock,
            AssetFactory.getInteriorPanoAsset(userTag, lastViewIdx)
        )
        currentAssetIdx = lastViewIdx
        return updatedSpin
    }

    /**
     * The connection event goes out before the info is stored.
     */
    fun setDeviceInfo(deviceInfo: DeviceInfo) {
        sendConnectedTo360CameraSdkEvent(deviceInfo)
        this.deviceInfo = deviceInfo
    }

    private fun sendConnectedTo360CameraSdkEvent(deviceInfo: DeviceInfo) {
        cameraSdkEventsHelper.sendConnectedTo360CameraEvent(deviceInfo)
    }

    override fun onNewMediaAccepted(bundle: Bundle?, file: File?) = onNewMediaAccepted(file)

    override fun onNewMediaAccepted(file: File?) {
        // Runs in viewModelScope, so it is cancelled with the view model. The null value is still
        // posted even when there is no current asset.
        viewModelScope.launch {
            currentAsset?.also { asset ->
                asset
                    .setLocalPath(file?.path)
                    .setMimeType(FileUtil.getMimeType(file?.path))
                    .also {
                        saveAssetToSpinTask(it)
                        if (it.isPanoramic) {
                            // The pano event needs the spin's vinStock and is skipped without it.
                            spin?.vinStock?.also { vinStock ->
                                cameraSdkEventsHelper.sendFinishedTakingInteriorPanoEvent(vinStock, deviceInfo?.model)
                            }
                        }
                    }
                // Completion is checked only after this asset has been saved.
                if (isCurrentViewComplete()) {
                    finish()
                }
            }
            (currentAssetMediaUpdatedLiveData as MutableLiveData).postValue(null)
        }
    }
}
