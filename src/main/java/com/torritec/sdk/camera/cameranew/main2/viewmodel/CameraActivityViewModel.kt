/*
 * Backs a camera screen that steps through the assets of one spin and captures media for each.
 * init loads the spin for a vinStock on a background task, picks a capture mode and a starting
 * asset, and reports the outcome through viewModelPreparedEventLiveData. Every assignment to
 * currentAssetIdx runs onCurrentAssetIndexChanged, which by default refreshes the wireframe
 * LiveData, and then fires currentAssetIdxChangedLiveData. Accepted captures go through
 * saveAssetToSpinTask, which stores the asset, regenerates the manual-upload JSONs and moves to
 * the next asset. init reads availableCaptureModes and getCameraInfo reads cameraList, so both
 * lists need to be filled before those calls.
 */
package com.torritec.sdk.camera.cameranew.main2.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.AccountManager
import com.torritec.sdk.ManualUploadJsonCreatorImpl
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.helper.CameraHelper
import com.torritec.sdk.camera.helper.CameraSdkEventsHelper
import com.torritec.sdk.camera.helper.CameraSdkEventsHelperImpl
import com.torritec.sdk.camera.instructions.InfoFragmentFactory
import com.torritec.sdk.camera2.CameraInfo
import com.torritec.sdk.camera2.helper.Camera2Helper
import com.torritec.sdk.camera2.helper.Camera2HelperImpl
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.misc.Persist
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.sound.MediaActionSoundHelper
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.SdkResult
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Subclasses supply the asset type, the asset list, spin preparation, storage paths and wireframe
 * names, and this base class drives capture flow around them.
 */
abstract class CameraActivityViewModel(
    val application: Application,
    var mediaActionSoundHelper: MediaActionSoundHelper
) :
    BaseViewModel() {
    /**
     * Set only by init, from prepareSpin's result; currentAsset, logPacket and shotListId all read
     * from it, so they are null until it is loaded.
     */
    @Persist
    var spin: Spin? = null

    // ---- data for observer
    val viewModelPreparedEventLiveData: LiveData<SdkError> = MutableLiveData()
    /**
     * setCurrentAssetIdxTwo writes null here with setValue, so that method must be called on the
     * main thread.
     */
    val currentAssetMediaUpdatedLiveData: LiveData<PromptedAction?> = MutableLiveData()

    /**
     * Posted by updateWireframe: true when wireframeP is set or a "-P" variant file exists for the
     * current wireframe.
     */
    var infoButtonVisibilityLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var wireframeVisibilityLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * showHideWireframe posts to only one of the two path events per call, and SVG is preferred
     * when both files exist.
     */
    var wireframePngPathLiveData: SingleLiveEvent <String> = SingleLiveEvent()
    var wireframeSvgPathLiveData: SingleLiveEvent <String> = SingleLiveEvent()


    /**
     * Resolves a name under the app's external Pictures directory; when getExternalFilesDir
     * returns null, File treats the name as a path on its own.
     */
    private fun getFile(n:String): File {
        return File (application.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), n)
    }

    /**
     * For a base name such as "front", checks "front.svg" first, then "front.png", and hides the
     * wireframe when neither file exists.
     */
    private fun showHideWireframe(wireframe: String) {
        val svg:String = wireframe + ".svg"
        val png:String = wireframe + ".png"

        val svgFile = File (getFile(svg).absolutePath)
        val pngFile = File (getFile(png).absolutePath)

        if (svgFile.exists()) {
            wireframeVisibilityLiveData.postValue(true)
            wireframeSvgPathLiveData.postValue(svgFile.absolutePath)
        }   else if (pngFile.exists()) {
                wireframeVisibilityLiveData.postValue(true)
                wireframePngPathLiveData.postValue(pngFile.absolutePath)
            }   else {
                wireframeVisibilityLiveData.postValue(false)
        }
    }

    /**
     * Posted true once setCurrentCaptureMode has applied the new mode and fixed the index.
     */
    var captureModeChangeEventLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Gets an empty SdkResult on a normal finish and null when updateSpinAndFinish runs without a
     * loaded spin.
     */
    var completionLiveData: LiveData<SdkResult?> = MutableLiveData()
    /**
     * Fires on every assignment of currentAssetIdx, even when the value does not change.
     */
    var currentAssetIdxChangedLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var camera2Helper: Camera2Helper = Camera2HelperImpl(application.getApplicationContext())

    /**
     * Searched by getCameraInfo; while it is empty, lookups return null and setLastCamera stores
     * no abilities.
     */
    var cameraList: List<CameraInfo> = mutableListOf()
    var availableCaptureModes: List<CaptureMode> = mutableListOf()
    @Persist
    var currentCaptureMode: CaptureMode? = null

    /**
     * A shared settings object from the camera SDK singleton, so the last camera id and abilities
     * written here are seen by every other user of it.
     */
    var photoSettings: PhotoSettings = TorriTecCameraSdk.getInstance().cameraManager.cameraSettings
    var cameraSdkEventsHelper: CameraSdkEventsHelper = CameraSdkEventsHelperImpl(TorriTecSdk.getInstance().sdkEventListener)
    @Persist
    var startOrientation: Int = 0
    @Persist
    var vinStock: String? = null
    /**
     * Holds an asset's indexInType, not its position in currentAssets. The setter stores the
     * value, runs the change hook, which may read this field, and only then posts the event.
     */
    @Persist
    var currentAssetIdx: Int = 0
        set(newIndex) {
            field = newIndex
            onCurrentAssetIndexChanged(newIndex)
            currentAssetIdxChangedLiveData.postValue(true)
        }
    /**
     * When true, getWireframeFilePath appends "-P" and the info button is always shown.
     */
    var wireframeP: Boolean = false
    /**
     * Null without a spin; getWireframeFilePath and chooseModelIfPossible dereference it with !!,
     * so they need a loaded spin.
     */
    private val shotListId: String?
        private get() {
            return spin?.shotListId
        }

    abstract val viewType: Asset.Type
    /**
     * Used as the key into the shot list's group-to-directory map when building wireframe paths.
     */
    open val groupAndModel: String? = null

    val accountManager: AccountManager
        get() = TorriTecSdk.getInstance().accountManager

    val spinManager: SpinProvider
        get() = TorriTecSdk.getInstance().spinManager

    /**
     * Runs while the base class is being constructed, so an override of loadMediaActionSounds
     * executes before the subclass's own property initializers.
     */
    init {
        loadMediaActionSounds()
    }

    /**
     * Example: vinStock "X" and assetIdx 3 load spin X, run prepareSpin, and look up the viewType
     * asset with index 3. If there is none, completion and SPIN_ASSET_NOT_EXISTS are both posted.
     * A null vinStock leaves spin unchanged, and the first index assignment triggers a wireframe
     * refresh before the spin is loaded.
     */
    fun init(vinStock: String?, assetIdx: Int) {
        runAsync {
            this.vinStock = vinStock
            currentAssetIdx = assetIdx

            try {
                if (vinStock != null) {
                    spin = prepareSpin(spinManager.loadSpin(vinStock))
                }
                currentAsset?.let {
                    currentCaptureMode = CameraHelper.getAppropriateCaptureMode(it)
                    // fall back to the first available mode if the asset's mode is not offered
                    if (!availableCaptureModes.contains(currentCaptureMode)) {
                        // first() throws NoSuchElementException when availableCaptureModes is
                        // empty, which the TorriTecError catch below does not handle.
                        currentCaptureMode = availableCaptureModes.first()
                    }
                    // Applied after the mode is chosen; this second assignment fires the change
                    // hook and event again.
                    currentAssetIdx = indexStartOffset(currentAssetIdx)
                    (viewModelPreparedEventLiveData as MutableLiveData<SdkError>).postValue(SdkError.NO_ERROR)
                } ?: run {
                    finish()
                    (viewModelPreparedEventLiveData as MutableLiveData<SdkError>).postValue(SdkError.SPIN_ASSET_NOT_EXISTS)
                }
            } catch (e: TorriTecError) {
                // Only TorriTecError is mapped to SPIN_LOAD; other exceptions escape the try.
                Timber.e(e)
                (viewModelPreparedEventLiveData as MutableLiveData<SdkError>).postValue(SdkError.SPIN_LOAD)
            }
        }
    }

    /**
     * Identity by default, so the requested index is used unchanged unless a subclass remaps it.
     */
    open fun indexStartOffset(i: Int): Int {
        return i
    }

    /**
     * Returning null leaves spin null, so currentAsset is null and init reports
     * SPIN_ASSET_NOT_EXISTS.
     */
    abstract fun prepareSpin(spin: Spin): Spin?

    abstract fun onNewMediaAccepted(bundle: Bundle?, file: File?)

    /**
     * No-op unless overridden.
     */
    open fun onNewMediaAccepted(file: File?) {}

    abstract fun requestFinish(): PromptedAction?

    private fun putCameraAbilitiesIntoSettings(cameraId: String) {
        // Keeps only abilities whose value is Boolean TRUE, so {a=true, b=false, c=null} stores
        // {a}. An unknown camera id stores nothing and keeps the previous set.
        getCameraInfo(cameraId)?.let { cameraInfo ->
            val abilities = cameraInfo.getAbilities();
            val capabilities = java.util.HashSet<String>()

            for (ability in abilities.keys) {
                if (java.lang.Boolean.TRUE == abilities.get(ability)) {
                    capabilities.add(ability);
                }
            }
            photoSettings.setLastCameraAbilities(capabilities)
        }
    }

    /**
     * Empty by default; called from the init block during construction.
     */
    open fun loadMediaActionSounds() {

    }

    fun playSoundIfApplicable(i: Int) {
        if (photoSettings.isSoundEffectsOn) {
            mediaActionSoundHelper.play(i);
        }
    }

    /**
     * Paired with onCameraFragmentResume: the reporter is on while the camera fragment is paused
     * and off while it is resumed.
     */
    fun onCameraFragmentPause() {
        getReporter().turnOn()
    }

    fun onCameraFragmentResume() {
        getReporter().turnOff();
    }

    /**
     * Stores the id first, then the abilities for that camera from cameraList.
     */
    fun setLastCamera(cameraId: String) {
        photoSettings.setLastCameraId(cameraId);
        putCameraAbilitiesIntoSettings(cameraId);
    }

    /**
     * Without a vinStock nothing is saved and no JSON is regenerated, but the index still
     * advances. A failed save posts an error, yet the JSONs are still regenerated and the index
     * still moves on.
     */
    fun saveAssetToSpinTask(asset: Asset) {
        vinStock?.let {
            try {
                spinManager.addOrReplaceAsset(it, asset);
            } catch (e: TorriTecError) {
                Timber.e(e);
                mutableErrorLiveData.postValue(application.getString(R.string.error_saving_spin));
            }
            updateManualUploadJsons();
        }
        nextCurrentAssetIdx();
    }

    /**
     * With indexInType values [0,2,5] and current 2, the match is at position 1, so the next index
     * is 5. From 5 the position reaches size and wraps to 0. An index not in the list also lands
     * on the first asset. currentAssets must be non-empty.
     */
    open fun nextCurrentAssetIdx() {
        var nextAssetIdx = 0;
        for (i in currentAssets.indices) {
            if (currentAssets[i].indexInType == currentAssetIdx) {
                nextAssetIdx = i + 1;
                break;
            }
        }
        currentAssetIdx = currentAssets[if (nextAssetIdx < currentAssets.size) nextAssetIdx else 0].indexInType;
    }

    /**
     * Changes the asset and clears any pending prompted action for it.
     */
    fun setCurrentAssetIdxTwo(currentAssetIdxTwo: Int) {
        currentAssetIdx = currentAssetIdxTwo;
        (currentAssetMediaUpdatedLiveData as MutableLiveData<PromptedAction?>).setValue(null);
    }

    abstract val currentAssets: List<Asset>

    /**
     * A missing file has length 0, so it counts as empty just like a null or zero-length file.
     * Each empty case logs EMPTY_FILE_ERROR with the path and deletes the file.
     */
    fun isCapturedFileEmpty(file: File?): Boolean {
        if (file != null && file.length() != 0L) {
            return false
        }
        val error: TorriTecError = LogHelper.createTorriTecError(
            TorriTecErrorCode.EMPTY_FILE_ERROR,
            ERROR_MESSAGE_EMPTY_CAPTURE,
            logPacket,
            RuntimeException(ERROR_MESSAGE_EMPTY_CAPTURE),
            "file_path: " + file?.path,
        )
        LogHelper.logIfEnabled(Level.ERROR, error, logPacket)
        file?.delete()
        return true
    }

    /**
     * Example: photo mode at time 123 gives "<spin dir>/photo123.jpeg". When the storage path is
     * null, the string starts with "null".
     */
    fun createFilePathForCurrentCaptureMode(): String {
        val timeStamp = System.currentTimeMillis().toString()
        val type: String
        val extension: String
        when (currentCaptureMode) {
            CaptureMode.MODE_VIDEO, CaptureMode.MODE_VIDEO_AND_AUDIO -> {
                type = "video"
                extension = "mp4"
            }
            CaptureMode.MODE_PHOTO, CaptureMode.MODE_DAMAGE -> {
                type = "photo"
                extension = "jpeg"
            }
            CaptureMode.MODE_SPHERICAL ->
            {
                type = "pano"
                extension = "jpeg"
            }
            else -> {
                type = "wtf"
                extension = "wtf"
            }
        }
        return storagePathForCurrentCaptureMode.toString() + File.separator + "$type$timeStamp.$extension"
    }

    /**
     * Needs a spin with a vinStock. Creates the directory when it is missing and returns null if
     * it cannot be created.
     */
    private val storagePathForCurrentCaptureMode: File?
        get() {
            if (spin != null && spin!!.vinStock != null) {
                val vinStock = spin!!.vinStock
                val spinPath = File(getStoragePathForCurrentCaptureMode(vinStock!!))
                if (spinPath.exists() || spinPath.mkdirs()) return spinPath
            }
            return null
        }
    abstract fun getStoragePathForCurrentCaptureMode(vinStock: String): String
    open val initialAngle: Float
        get() = 0f

    /**
     * Sent only when both vinStock and the capture mode are set, always with false as the last
     * argument.
     */
    fun sendReshootSdkEvent() {
        val vinStock = vinStock
        val captureMode = currentCaptureMode
        if (vinStock != null && captureMode != null) {
            cameraSdkEventsHelper.sendReshootEvent(vinStock, captureMode, false)
        }
    }

// ----- exposure/zoom/focus -----

    open val relevantCameraId: String?
        get() = photoSettings.lastCameraId

    /**
     * Linear search that returns the first camera whose id matches.
     */
    fun getCameraInfo(cameraId: String): CameraInfo? {
        for (cameraInfo in cameraList) {
            if (cameraInfo.id == cameraId) return cameraInfo
        }
        return null
    }

    /**
     * Enhancement is on unless the account has the "enterprise_default" flag; each of the four
     * capability checks below requires it.
     */
    fun isPhotoEnhancementEnabled(): Boolean {
        return !accountManager.getAccount().isFeatureFlagEnabled("enterprise_default");
    }

    fun cameraHasWhiteBalance(cameraInfo: CameraInfo?): Boolean {
        return cameraInfo != null && cameraInfo.isManualPostProcessingAvailable && isPhotoEnhancementEnabled()
    }

    /**
     * Focus also requires a lens that is not fixed.
     */
    fun cameraHasFocus(cameraInfo: CameraInfo?): Boolean {
        return cameraInfo != null && cameraInfo.isManualSensorAvailable && !cameraInfo
            .hasFixedLens() && isPhotoEnhancementEnabled()
    }

    fun cameraHasExposure(cameraInfo: CameraInfo?): Boolean {
        return cameraInfo != null && cameraInfo.isManualSensorAvailable && isPhotoEnhancementEnabled()
    }

    fun cameraHasZoom(cameraInfo: CameraInfo?): Boolean {
        // Zoom counts as available when maxZoom is at least 1.
        return cameraInfo != null && cameraInfo.maxZoom >= 1f && isPhotoEnhancementEnabled()
    }

// ----- /end exposure/zoom/focus -----

    open fun getOverlayAssets(): List<Asset> {
        // Returns a new list, so callers can change it without touching currentAssets.
        return currentAssets.toMutableList()
    }

    /**
     * A new packet is built on each access, capturing the calling thread's current stack.
     */
    val logPacket: LogPacket
        get() = LogPacket()
            .setUser(accountManager.getAccount().getEmail())
            .setSpin(spin)
            .setAsset(currentAsset)
            .setStackTraceElements(Thread.currentThread().stackTrace)

    val currentAsset: Asset?
        get() = spin?.getAssetByTypeAndIndex(viewType, currentAssetIdx)

    open val currentAssetTag: String?
        get() = currentAsset?.tag

    val infoFragment: Fragment?
        get() = InfoFragmentFactory.getInfoFragment(currentAsset?.infoTag)

    /**
     * -1 when there is no current asset or it is not a damage asset.
     */
    val currentDamageAssetIdx: Int
        get() = if (currentAsset?.isDamage ?: false) currentAssetIdx else -1

    /**
     * An empty asset list counts as both empty and complete.
     */
    fun isCurrentViewEmpty(): Boolean {
            for (asset in currentAssets) {
                if (asset.localPath != null) {
                    return false
                }
            }
            return true
        }

    fun isCurrentViewComplete(): Boolean {
            for (asset in currentAssets) {
                if (asset.localPath == null) {
                    return false
                }
            }
            return true
        }

    /**
     * On a background task: optionally clears captured media, switches the mode, then moves to the
     * first asset when the current index is not in currentAssets, which must then be non-empty.
     */
    open fun setCurrentCaptureMode(captureMode: CaptureMode?, clearViewIfModeChanged: Boolean) {
            runAsync {
                if (clearViewIfModeChanged) {
                    clearOldAssets();
                }
                currentCaptureMode = captureMode
                var assetFound = false
                for (asset in currentAssets) {
                    if (asset.indexInType == currentAssetIdx) {
                        assetFound = true
                    }
                }
                if (!assetFound) {
                    currentAssetIdx = currentAssets.first().indexInType;
                }
                (captureModeChangeEventLiveData as MutableLiveData<Boolean>).postValue(true)
            }
        }



    /**
     * Example: switching from PHOTO to VIDEO with media already captured returns a prompt whose
     * action clears that media. The same mode returns null and does nothing.
     */
    open fun requestCaptureModeChange(newMode: CaptureMode): PromptedAction? {
        if (currentCaptureMode == newMode) {
            return null
        }
        if (currentCaptureMode == null || isCurrentViewEmpty()) {
            setCurrentCaptureMode(newMode, false)
            return null
        }
        return PromptedAction(
            application.getString(R.string.camera_prompt_capture_mode_change),
            Runnable { setCurrentCaptureMode(newMode, true) })
    }

    // override if necessary
    open fun clearOldAssets() {
        // Iterating a snapshot keeps the loop stable even if saving changes the list behind
        // currentAssets.
        for (asset in ArrayList(currentAssets)) {
            // Clears the captured file reference and sets the mime type to "", then saves the
            // asset.
            asset.setLocalPath(null).setMimeType("")
            vinStock?.let {
                try {
                    spinManager.addOrReplaceAsset(it, asset);
                } catch (e: TorriTecError) {
                    Timber.e(e)
                    mutableErrorLiveData.postValue(application.getString(R.string.error_saving_spin))
                }
            }
        }
        removeEmptyMediaDirs()
        updateManualUploadJsons()
    }

    /**
     * Same cleanup and JSON refresh that end clearOldAssets, without touching assets.
     */
    private fun updateSpinSync() {
        removeEmptyMediaDirs()
        updateManualUploadJsons()
    }

    fun finish() {
        runAsync {
            (completionLiveData as MutableLiveData<SdkResult?>).postValue(SdkResult())
        }
    }

    /**
     * Posts null when no spin is loaded; otherwise cleans empty media directories and rewrites the
     * JSONs before posting the result.
     */
    open fun updateSpinAndFinish() {
        runAsync {
            if (spin == null) {
                (completionLiveData as MutableLiveData<SdkResult?>).postValue(null)
            } else {
                updateSpinSync()
                (completionLiveData as MutableLiveData<SdkResult?>).postValue(SdkResult())
            }
        }
    }

    /**
     * With the "wireframes" flag off, only the wireframe is hidden and the info button is left as
     * it was. A missing tag, a non-photo mode or no wireframe name hides both.
     */
    open fun updateWireframe() {
        if (!accountManager.getAccount().isFeatureFlagEnabled("wireframes")) {
            wireframeVisibilityLiveData.postValue(false);
            return;
        }

        val assetTag:String? = currentAssetTag
        if (assetTag == null || currentCaptureMode != CaptureMode.MODE_PHOTO) {
            wireframeVisibilityLiveData.postValue(false)
            infoButtonVisibilityLiveData.postValue(false)
            return;
        }

        val wireframeName:String? = getWireframeName(assetTag)
        if (wireframeName == null) {
            wireframeVisibilityLiveData.postValue(false)
            infoButtonVisibilityLiveData.postValue(false)
            return;
        }

        val wireframeToShow = getWireframeFilePath(wireframeName)
        if (wireframeP) {
            infoButtonVisibilityLiveData.postValue(true)
        } else {
            // For a path ending in "front", checks "front-P.svg" and "front-P.png".
            infoButtonVisibilityLiveData.postValue(getFile(wireframeToShow + WIREFRAME_P_SUFFIX + EXTENSION_SVG).exists()
                                            || getFile(wireframeToShow + WIREFRAME_P_SUFFIX + EXTENSION_PNG).exists()
            )
        }
        showHideWireframe(wireframeToShow)
    }

    /**
     * Returns null by default, so the base class never shows wireframes.
     */
    open fun getWireframeName(tag: String): String? {
        return null
    }
    /**
     * Example: root "R", shot list "S", directory "d/" and name "front" give "R/S/d/front", or
     * "R/S/d/front-P" when wireframeP is set. The directory is joined straight to the name, so the
     * separator must come from the map value.
     */
    open fun getWireframeFilePath(wireframeName: String): String {
        val info = accountManager.getAccount().getWireframeInfo()

        val dir = info.getWireframeGroupToDirMap(shotListId!!).get(groupAndModel)

        var path: String =
            photoSettings.getWireframesMediaRoot() + java.io.File.separator +
            shotListId + java.io.File.separator + dir + wireframeName
        if (wireframeP) {
            path = path + WIREFRAME_P_SUFFIX
        }

        return path
    }

    /**
     * The first group model for the shot list when "wireframes_settings_on" is enabled; null when
     * the flag is off or the list is empty.
     */
    open fun chooseModelIfPossible(account: UserAccount): String? {
        return if (account.isFeatureFlagEnabled("wireframes_settings_on")) {
            account.getWireframeInfo().getWireframeGroupModels(
                shotListId!!
            ).firstOrNull()
        } else null

    }

    /**
     * Releases the sound helper before the base cleanup.
     */
    public override fun onCleared() {
        mediaActionSoundHelper.close()
        super.onCleared()
    }

    open fun onCurrentAssetIndexChanged(newIndex: Int) {
        updateWireframe()
    }


    /**
     * Passes the root of all spins' media to FileUtil.deleteEmptyRecursively.
     */
    fun removeEmptyMediaDirs() {
        FileUtil.deleteEmptyRecursively(java.io.File(photoSettings.spinsMediaRoot))
    }

    /**
     * Regenerates the manual-upload JSONs from the spin's media root; no-op without a spin.
     */
    fun updateManualUploadJsons() {
        spin?.let {
            val spinMediaRoot: String = photoSettings.getSpinMediaRoot(it.vinStock)
            val jsonCreator = ManualUploadJsonCreatorImpl.getInstance(application)
            jsonCreator.createJsonsForSpin(it, spinMediaRoot)
        }
    }

    /**
     * Marks the test idling resource idle first. Only TorriTecErrors are logged, and codes 23 and
     * 7 are not. A description such as {"a":1} is nested under "description" in the packet JSON,
     * which then replaces it. A description that is not JSON logs the parse error and is still
     * replaced.
     */
    fun onError(e: Throwable) {
        BaseActivity.mIdlingResource?.setIdleState(true)
        if (e is TorriTecError) {
            if (e.code == 23) {
                return
            }
            if (e.code != 7) {
                val packet: LogPacket = logPacket
                val json = packet.toJson()
                if (e.description != null) {
                    try {
                        json.put("description", JSONObject(e.description ?: ""))
                    } catch (ex: JSONException) {
                        LogHelper.logIfEnabled(Level.ERROR, ex, packet)
                    }
                }
                e.description = json.toString()
                LogHelper.logIfEnabled(Level.ERROR, e, packet)
            }
        }
    }

    companion object {
        const val ERROR_MESSAGE_EMPTY_CAPTURE = "Error: Empty file captured from camera"
        /**
         * Appended to wireframe names to select their "-P" variant files.
         */
        const val WIREFRAME_P_SUFFIX = "-P"
        private const val EXTENSION_SVG = ".svg"
        private const val EXTENSION_PNG = ".png"
    }
}
