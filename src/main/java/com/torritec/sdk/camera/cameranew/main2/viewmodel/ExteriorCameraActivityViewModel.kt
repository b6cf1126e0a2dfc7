/*
 * Runs the exterior walk-around capture screen. It records a file path for each captured exterior
 * asset in the current group and, once every slot in that group has media, does one of three
 * things: it offers to shoot the next group, it moves to start-position selection, or it writes
 * the paths into the spin and signals completion. Captured paths wait in assetPaths until
 * updateAssetsInSpin copies them onto the spin's assets and saves them through the spin manager.
 * The current group comes from the current asset. Storage and spin work runs inside runAsync, and
 * results reach the screen through posted LiveData and SingleLiveEvent values.
 */
package com.torritec.sdk.camera.cameranew.main2.viewmodel

import android.app.Application
import android.content.Intent
import android.media.MediaActionSound
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.misc.Persist
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.sound.MediaActionSoundHelper
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.SdkResult
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import java.io.File
import java.util.Collections
import timber.log.Timber

class ExteriorCameraActivityViewModel(application: Application, mediaActionSoundHelper: MediaActionSoundHelper) :
    CameraActivityViewModel(application, mediaActionSoundHelper) {

    init {
        // With both photo and video in this list, requestOtherModeCleanup returns null, because it
        // only prompts when exactly one mode is available.
        availableCaptureModes = CAPTURE_MODES
    }

    /**
     * Set when the tutorial is first posted, so that showTutorialIfNeeded posts it at most once
     * while this flag stays true.
     */
    @Persist
    private var tutorialShownFirstTime = false

    // Paths of the captured media, keyed by the asset's index within its type.
    @Persist
    private val assetPaths: MutableMap<String, String> = HashMap()

    /**
     * Carries the index of the group to shoot next, which is the current group plus one.
     */
    val goToNextGroup = SingleLiveEvent<Int?>()

    /**
     * Set to true only on the photo path without the butterfly flag, and only after the spin
     * update succeeds.
     */
    val captureCompleteLiveData: LiveData<Boolean> = MutableLiveData()

    val showTutorialLiveData = SingleLiveEvent<Boolean?>()

    /**
     * Loads the shutter sound and the start and stop recording sounds, so both capture modes have
     * their sounds ready.
     */
    override fun loadMediaActionSounds() {
        mediaActionSoundHelper.load(MediaActionSound.SHUTTER_CLICK)
        mediaActionSoundHelper.load(MediaActionSound.START_VIDEO_RECORDING)
        mediaActionSoundHelper.load(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    /**
     * The spin copy is used unchanged for exterior capture.
     */
    override fun prepareSpin(copy: Spin) = copy

    /**
     * The bundle is ignored; only the file is passed on.
     */
    override fun onNewMediaAccepted(media: Bundle?, file: File?) {
        onNewMediaAccepted(file)
    }

    /**
     * Stores the new path under the current asset index and reports the finished capture, then
     * advances to the next slot. It then checks whether the group is full: for a group of 8 slots,
     * the 8th stored path makes isAssetPathsComplete true and triggers one of the three outcomes.
     */
    public override fun onNewMediaAccepted(file: File?) {
        runAsync {
            this.spin?.let { spin ->
                if (currentAsset != null && file != null) {
                    assetPaths[currentAssetIdx.toString()] = file.getPath()
                    cameraSdkEventsHelper.sendFinishedTakingExteriorEvent(
                        spin.vinStock,
                        currentAsset!!.isVideo
                    )
                }
            }
            // The index advances even when the file or spin is null, so a failed capture still
            // moves to the next slot.
            nextCurrentAssetIdx()

            if (isAssetPathsComplete()) {
                // The next-group prompt comes first. Its first button saves and moves on to the
                // next group, and its second button saves and finishes.
                if (isThereNextGroupAvailable()) {
                    val prompt = PromptInfo(
                        application.applicationContext.getString(R.string.title_capture_doors_open),
                        application.applicationContext.getString(R.string.message_capture_doors_open),
                        application.applicationContext.getString(R.string.title_start),
                        application.applicationContext.getString(R.string.title_return),
                        Runnable { updateSpinAndStartShootingNextGroup() },
                        Runnable { updateSpinAndFinish() })

                    showPrompt.postValue(prompt)
                } else if (currentCaptureMode === CaptureMode.MODE_PHOTO && !isButterflyFeatureEnabled) {
                    updateSpinAndGoToSelectStartPosition()
                } else {
                    updateSpinAndFinish()
                }
            }

            (currentAssetMediaUpdatedLiveData as MutableLiveData<PromptedAction?>).postValue(null)
        }
    }

    /**
     * On success the screen is told capture is complete. On failure the result goes to
     * completionLiveData, so the screen closes with the error.
     */
    private fun updateSpinAndGoToSelectStartPosition() {
        runAsync {
            val sdkResult = updateAssetsInSpin()
            if (sdkResult.isValid) {
                (captureCompleteLiveData as MutableLiveData<Boolean>).postValue(true)
            } else {
                (completionLiveData as MutableLiveData<SdkResult?>).postValue(sdkResult)
            }
        }
    }

    public override fun updateSpinAndFinish() {
        runAsync {
            val sdkResult = updateAssetsInSpin()
            (completionLiveData as MutableLiveData<SdkResult?>).postValue(sdkResult)
        }
    }

    /**
     * Saves the current group's paths, then tells the screen which group to shoot next.
     */
    fun updateSpinAndStartShootingNextGroup() {
        runAsync {
            updateAssetsInSpin()
            goToNextGroup.postValue(currentIndexGroup + 1)
        }
    }

    /**
     * Besides the base cleanup, it resets the stored driver index for this VIN and group and drops
     * every captured path.
     */
    public override fun clearOldAssets() {
        super.clearOldAssets()

        spin?.let {
            it.vinStock?.let { vinStock ->
                photoSettings.resetDriverIndex(
                    vinStock,
                    currentIndexGroup
                )
            }
        }
        assetPaths.clear()
    }

    /**
     * Returns the exterior assets that match the active mode's isVideo flag, restricted to the
     * current group and sorted by ASSET_IDX_COMPARATOR. Without a spin it returns an empty list.
     */
    public override val currentAssets: List<Asset>
        get() {
            spin?.let {
                val assets = it.getAssetsByTypeAndFlags(
                    Asset.Type.EXTERIOR,
                    hashMapOf("isVideo" to (currentCaptureMode === CaptureMode.MODE_VIDEO))
                )

                val groupAssets: MutableList<Asset> = getGroupAssets(assets)
                Collections.sort(groupAssets, Spin.ASSET_IDX_COMPARATOR)
                return groupAssets
            }

            return emptyList()
        }

    /**
     * The driver-side slot is placed at 90 degrees. Example: a group with indexInType 8 to 15 and
     * a driver index of 10 gives a relative index of 2, so 2 * 360 / 8 = 90, plus 90, which is
     * 180. A driver index of -1 uses the first slot, giving 90. Integer division happens before
     * toFloat, and currentAssets must not be empty.
     */
    public override val initialAngle: Float
        get() {
            val driverIndex = photoSettings.getDriverIndex(vinStock, currentIndexGroup)
            // initial index, the driver side, calculate the angle (90)
            val index = if (driverIndex == -1) {
                currentAssets[0].indexInType
            } else {
                driverIndex
            }

            return let {
                val relativeIdx = index - currentAssets[0].indexInType
                relativeIdx * 360 / currentAssets.count()
            }.toFloat() + 90
        }

    /**
     * Falls back to group 0 when there is no current asset.
     */
    private val currentIndexGroup: Int
        get() = currentAsset?.group ?: 0

    /**
     * If the widest-field camera cannot be resolved, the exception is logged and the base camera
     * id is used.
     */
    public override val relevantCameraId: String?
        get() {
            return if (photoSettings.isDefaultLensModeEnabled) {
                try {
                    // In default lens mode, pick the camera with the widest field of view.
                    camera2Helper.maxFovCamera.id
                } catch (e: Exception) {
                    Timber.e(e)
                    super.relevantCameraId
                }
            } else {
                super.relevantCameraId
            }
        }

    val isButterflyFeatureEnabled: Boolean
        get() = accountManager.account.isFeatureFlagEnabled("butterfly")

    /**
     * The exterior photo or video folder is chosen by the active capture mode.
     */
    override fun getStoragePathForCurrentCaptureMode(vinStock: String): String {
        return if (currentCaptureMode === CaptureMode.MODE_PHOTO) {
            photoSettings.getExteriorPhotosPath(vinStock)
        } else {
            photoSettings.getExteriorVideoPath(vinStock)
        }
    }

    /**
     * Each current asset whose indexInType has a captured path is returned with that path set as
     * its local path. Any other asset is returned as it is, so the overlay shows fresh captures
     * alongside saved ones.
     */
    public override fun getOverlayAssets(): MutableList<Asset> {
        return currentAssets.map {
            val overlayedAsset = assetPaths.get(it.indexInType.toString())?.let { path ->
                it.setLocalPath(path)
            } ?: run { it }

            overlayedAsset
        }.toMutableList()
    }

    /**
     * A next group exists only when all three hold: the butterfly flag is on, the next index is
     * below exteriorGroupsCount, and that group has no local media yet. Example: with 2 groups and
     * current group 0, next index 1 qualifies if group 1 is empty.
     */
    private fun isThereNextGroupAvailable(): Boolean {
        val groupsCount = SpinHelper(
            application.applicationContext,
            photoSettings,
            TorriTecSdk.getInstance().accountManager,
            TorriTecSdk.getInstance().spinManager
        ).exteriorGroupsCount
        val nextGroupIdx = currentIndexGroup + 1
        return accountManager.account.isFeatureFlagEnabled("butterfly") &&
                nextGroupIdx < groupsCount && isExteriorViewEmpty(nextGroupIdx)
    }

    /**
     * With no captured paths, it just finishes. With a full group, it saves and finishes. With a
     * partial group, it discards the captures, and it shows a warning message only when the
     * current view already holds media.
     */
    public override fun requestFinish(): PromptedAction {
        var message: String? = null
        var action: Runnable? = null

        if (!assetPaths.isEmpty()) {
            if (isAssetPathsComplete()) {
                action = Runnable { updateSpinAndFinish() }
            } else {
                // If the exterior view has some pictures but the quantity does not match, prompt the user.
                if (!isCurrentViewEmpty()) {
                    message =
                        application.getString(R.string.camera_prompt_exterior_walkaround_not_complete)
                }

                // If the exterior spin is empty, it can be closed without a prompt.
                action = Runnable { cleanupAndFinish() }
            }
        } else {
            action = Runnable { finish() }
        }

        return PromptedAction(message, action)
    }

    /**
     * Offers to wipe the other mode's media only when exactly one capture mode is available and
     * that mode has at least one local file.
     */
    fun requestOtherModeCleanup(): PromptedAction? {
        var message: String? = null
        var action: Runnable? = null
        if (availableCaptureModes.size == 1 && areOtherModeAssetsNotEmpty()) {
            message = application.getString(R.string.camera_prompt_capture_mode_change)
            action = Runnable { clearOtherModeAssets() }
            return PromptedAction(message, action)
        } else {
            return null
        }
    }

    /**
     * Counts only other-mode assets that have a local path.
     */
    private fun areOtherModeAssetsNotEmpty(): Boolean {
        return otherModeAssets.count { it.localPath != null } > 0
    }

    /**
     * A slot counts as filled if the asset already has a local path or a captured path is waiting
     * for it. Without a spin the result is false, and an empty group yields true.
     */
    private fun isAssetPathsComplete(): Boolean {
        spin?.let {
            val assets = it.getAssetsByTypeAndFlags(
                Asset.Type.EXTERIOR,
                hashMapOf("isVideo" to (currentCaptureMode === CaptureMode.MODE_VIDEO))
            )
            for (asset: Asset in getGroupAssets(
                assets,
                currentIndexGroup
            )) {
                if (asset.localPath == null && assetPaths[asset.indexInType.toString()] == null) {
                    return false
                }
            }
            return true
        }

        return false
    }

    /**
     * Keeps the assets whose group matches, in their input order.
     */
    private fun getGroupAssets(
        assets: List<Asset>,
        groupIndex: Int
    ): MutableList<Asset> {
        val groupAssets: MutableList<Asset> = ArrayList()
        for (asset: Asset in assets) {
            if (asset.group == groupIndex) {
                groupAssets.add(asset)
            }
        }
        return groupAssets
    }

    private fun getGroupAssets(assets: List<Asset>): MutableList<Asset> {
        return getGroupAssets(assets, currentIndexGroup)
    }

    /**
     * Uses the last exterior capture mode, defaulting to photo, and returns the first matching
     * group asset's indexInType in spin order, without sorting. An empty group logs an
     * EMPTY_ASSET_GROUP error and returns 0.
     */
    fun getExteriorAssetIdxForDefaultCaptureMode(group: Int): Int {
        val captureMode: CaptureMode =
            photoSettings.getLastCaptureMode(Asset.Type.EXTERIOR) ?: CaptureMode.MODE_PHOTO
        val assets = getGroupAssets(
            spin?.getAssetsByTypeAndFlags(
                Asset.Type.EXTERIOR,
                hashMapOf(
                    "isVideo" to (captureMode === CaptureMode.MODE_VIDEO)
                )
            ) ?: listOf<Asset>(), group
        )

        return if (assets.isNotEmpty()) {
            assets[0].indexInType
        } else {
            val logPacket = logPacket
            val error = LogHelper.createTorriTecError(
                TorriTecErrorCode.EMPTY_ASSET_GROUP,
                "Current asset group doesn't contain any asset",
                logPacket,
                RuntimeException("Current asset group doesn't contain any asset")
            )
            LogHelper.logIfEnabled(Level.ERROR, error, logPacket)
            0
        }
    }

    /**
     * Reports the group as empty when no asset has a local path, and also when there is no spin.
     */
    private fun isExteriorViewEmpty(groupIdx: Int): Boolean {
        spin?.getAssetsByType(Asset.Type.EXTERIOR)?.let { assets ->
            return getGroupAssets(assets, groupIdx).none { asset -> asset.localPath != null }
        }

        return true
    }

    /**
     * Iterates over a copy of the list. Each asset loses its local path and MIME type and is saved
     * again. A save failure logs the error, posts a message and continues with the rest.
     */
    private fun clearOtherModeAssets() {
        runAsync {
            val otherModeAssets = ArrayList(otherModeAssets)
            for (asset: Asset in otherModeAssets) {
                asset.setLocalPath(null).setMimeType("")

                vinStock?.let {
                    try {
                        TorriTecSdk.getInstance().spinManager.addOrReplaceAsset(it, asset)
                    } catch (e: TorriTecError) {
                        Timber.e(e)
                        mutableErrorLiveData.postValue(application.getString(R.string.error_saving_spin))
                    }
                }
            }
        }
    }

    private val otherModeAssets: List<Asset>
        get() {
            // The isVideo flag is inverted here, so this selects the mode that is not active.
            val otherModeAsset = spin?.getAssetsByTypeAndFlags(
                Asset.Type.EXTERIOR,
                hashMapOf("isVideo" to (currentCaptureMode !== CaptureMode.MODE_VIDEO))
            )
            return otherModeAsset ?: emptyList()
        }

    /**
     * Deletes every captured file for the group, tidies the empty media folders and upload JSONs,
     * then posts a fresh SdkResult to completionLiveData.
     */
    private fun cleanupAndFinish() {
        runAsync {
            for (path in assetPaths.values) {
                File(path)
                    .delete()
            }
            removeEmptyMediaDirs()
            updateManualUploadJsons()
            (completionLiveData as MutableLiveData<SdkResult?>).postValue(SdkResult())
        }
    }

    override val viewType: Asset.Type
        get() = Asset.Type.EXTERIOR

    /**
     * Returns SPIN_LOAD when the spin or VIN is missing. Otherwise it writes each captured path
     * and its MIME type onto the matching group asset, keyed by indexInType, and saves it. A
     * failed save marks SPIN_ASSET_UPDATE and posts a message, but the remaining assets are still
     * processed.
     */
    private fun updateAssetsInSpin(): SdkResult {
        val spin = spin ?: return SdkResult().setError(SdkError.SPIN_LOAD)
        val vinStock = vinStock

        if (vinStock == null) {
            return SdkResult().setError(SdkError.SPIN_LOAD)
        } else {
            val sdkResult = SdkResult()
            // All exterior assets are taken here regardless of mode, so the lookup relies on
            // assetPaths keys matching indexInType values.
            val assets = spin.getAssetsByType(Asset.Type.EXTERIOR)
            val groupAssets = getGroupAssets(assets)
            for (asset in groupAssets) {
                val path = assetPaths[asset.indexInType.toString()]
                if (path != null) {
                    asset.setLocalPath(path).setMimeType(FileUtil.getMimeType(path))
                    try {
                        spinManager.addOrReplaceAsset(vinStock, asset)
                    } catch (e: TorriTecError) {
                        Timber.e(e)
                        sdkResult.setError<SdkResult>(SdkError.SPIN_ASSET_UPDATE)
                        mutableErrorLiveData.postValue(
                            application.getString(
                                R.string.error_saving_spin
                            )
                        )
                    }
                }
            }
            updateManualUploadJsons()
            return sdkResult
        }
    }

    /**
     * Shows the tutorial only when the intent asks for it and it has not been shown yet.
     */
    fun showTutorialIfNeeded(intent: Intent) {
        if (intent.getBooleanExtra(
                ExteriorCameraActivityViewModel.EXTRA_SHOW_TUTORIAL,
                false
            ) && !tutorialShownFirstTime
        ) {
            tutorialShownFirstTime = true
            showTutorialLiveData.postValue(true)
        }
    }

    companion object {
        /**
         * Photo comes first, then video.
         */
        private val CAPTURE_MODES: MutableList<CaptureMode> =
            object : ArrayList<CaptureMode>() {
                init {
                    add(CaptureMode.MODE_PHOTO)
                    add(CaptureMode.MODE_VIDEO)
                }
            }

        const val EXTRA_SHOW_TUTORIAL: String = "show_tutorial"
    }
}
