/*
 * Backs a camera settings screen by turning account feature flags, camera capabilities and
 * preference changes into LiveData that the screen observes, and by running maintenance jobs:
 * deleting all spins, resizing photo placeholders, logging out and purging images from a connected
 * 360 camera. Most work runs inside runAsync, and results come back through postValue. Preference
 * changes reach this class only after setSharedPreferences has registered it as a listener, and
 * onCleared removes that registration. The 360 purge first reads the camera's reported API levels
 * and then picks the delete path that matches them.
 */
package com.torritec.sdk.camera.settings

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.UserAccountProvider
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera2.CameraInfo
import com.torritec.sdk.camera2.helper.Camera2Helper
import com.torritec.sdk.camera2.helper.Camera2HelperImpl
import com.torritec.sdk.camera360.Api29WifiConnectionHelper
import com.torritec.sdk.camera360.LegacyWiFiConnectionHelper
import com.torritec.sdk.camera360.WiFiConnectionHelperBase
import com.torritec.sdk.camera360.v2.network.HttpConnector
import com.torritec.sdk.camera360.v2.network.HttpEventListener
import com.torritec.sdk.camera360.v2.network.ImageInfo
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.data.SdkResult
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import java.io.File
import timber.log.Timber

/**
 * Acts both as the view model and as the SharedPreferences change listener, so a preference edit
 * made in the settings UI triggers placeholder and prompt updates here.
 */
open class SettingsViewModel(
    private val application: Application,
    accountProvider: UserAccountProvider,
    private val photoSettings: PhotoSettings,
    spinProvider: SpinProvider
) : BaseViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Built once from the constructor arguments and used to count exterior groups and to adjust
     * placeholders on each spin.
     */
    private val spinHelper: SpinHelper = SpinHelper(application, photoSettings, accountProvider, spinProvider)

    val accountManager: UserAccountProvider = accountProvider

    @Suppress("PropertyName")
    val clearAccountLiveData: LiveData<SdkResult?>
        get() = clearAccountMutableLiveData
    private val clearAccountMutableLiveData = MutableLiveData<SdkResult?>()

    val deleteSpinsLiveData: LiveData<SdkResult?>
        get() = deleteSpinsMutableLiveData
    private val deleteSpinsMutableLiveData = MutableLiveData<SdkResult?>()

    val delete360ImagesLiveData: LiveData<String>
        get() = delete360ImagesMutableLiveData
    private val delete360ImagesMutableLiveData = MutableLiveData<String>()

    val wireframesVisibilityLiveData: LiveData<Boolean>
        get() = wireframesVisibilityMutableLiveData
    private val wireframesVisibilityMutableLiveData = MutableLiveData<Boolean>()

    val defaultLensAvailabilityLiveData: LiveData<Boolean>
        get() = defaultLensAvailabilityMutableLiveData
    private val defaultLensAvailabilityMutableLiveData = MutableLiveData<Boolean>()

    val cameraManualModeAvailableLiveData: LiveData<Boolean?>
        get() = cameraManualModeAvailableMutableLiveData
    /**
     * Nullable so observers can tell that the camera check has not finished yet; it holds no value
     * until the background check in the init block posts one.
     */
    private val cameraManualModeAvailableMutableLiveData = MutableLiveData<Boolean?>()

    val photoAspectRatioLiveData: LiveData<String>
        get() = photoAspectRatioMutableLiveData
    private val photoAspectRatioMutableLiveData = MutableLiveData<String>()

    val autoAdjustmentVisibilityLiveData: LiveData<Boolean>
        get() = autoAdjustmentVisibilityMutableLiveData
    private val autoAdjustmentVisibilityMutableLiveData = MutableLiveData<Boolean>()

    val gridVisibilityLiveData: LiveData<Boolean>
        get() = gridVisibilityMutableLiveData
    private val gridVisibilityMutableLiveData = MutableLiveData<Boolean>()

    val gyroGuidedCaptureVisibilityLiveData: LiveData<Boolean>
        get() = gyroGuidedCaptureVisibilityMutableLiveData
    private val gyroGuidedCaptureVisibilityMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Stays null until setSharedPreferences is called; onCleared uses the safe call so clearing
     * works without it.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Created lazily by getWifiConnectionHelper and reused after that.
     */
    private var wiFiConnectionHelper: WiFiConnectionHelperBase? = null

    /**
     * A hook that subclasses can override; logout calls it before the account is cleared.
     */
    open fun onLogout() {
        // Do nothing
    }

    /**
     * Runs after the property initializers declared above it, so the LiveData that the check posts
     * into already exists.
     */
    init {
        getManualCameraModeAvailability()
    }

    private fun getManualCameraModeAvailability() {
        runAsync {
            val camera2Helper: Camera2Helper = Camera2HelperImpl(application.applicationContext)
            // Starts empty so that if listing the cameras throws, the any check below gives false
            // and false is still posted.
            var backCameras: List<CameraInfo> = mutableListOf()
            try {
                backCameras = camera2Helper.backFacingCamerasList
            } catch (e: Exception) {
                Timber.e(e)
            }
            val manualModeAvailable = backCameras.any {
                it.isManualSensorAvailable || it.isManualPostProcessingAvailable
            }
            cameraManualModeAvailableMutableLiveData.postValue(manualModeAvailable)
        }
    }

    /**
     * Read from the SDK singleton on every access, separate from the spinProvider constructor
     * argument, which goes only to spinHelper.
     */
    val spinManager: SpinProvider
        get() = TorriTecSdk.getInstance().spinManager

    val username: String
        get() = accountManager.account.getEmail()

    /**
     * Deletes images through the given API level. Level 1 lists the images and deletes them one by
     * one, with an empty list reported as success straight away. Level 2 issues a single delete
     * call and reports the listener's outcome. Any other level reports an unsupported device.
     */
    private fun delete360Files(ipAddress: String, apiLevel: Int) {
        when (apiLevel) {
            1 -> {
                val images = HttpConnector(ipAddress, 1).list
                if (images.isEmpty()) {
                    delete360ImagesMutableLiveData.postValue(
                        application.resources.getString(R.string.settings_360_images_deleted)
                    )
                } else {
                    delete360FilesWithApi1Task(ipAddress, images, null)
                }
            }
            2 -> {
                HttpConnector(ipAddress).deleteFile("image", object : HttpEventListener {
                    override fun onCheckStatus(isProcessing: Boolean) {
                        // Not needed
                    }

                    override fun onObjectChanged(
                        latestCapturedFileId: String,
                        fileGroup: Array<String>
                    ) {
                        // Not needed
                    }

                    override fun onError(errorMessage: String) {
                        delete360ImagesMutableLiveData.postValue(errorMessage)
                    }

                    override fun onCompleted() {
                        delete360ImagesMutableLiveData.postValue(
                            application.resources.getString(R.string.settings_360_images_deleted)
                        )
                    }
                })
            }
            else -> {
                // We shouldn't reach here
                delete360ImagesMutableLiveData.postValue(
                    application.resources.getString(R.string.error_unsupported_device)
                )
            }
        }
    }

    /**
     * Sends one delete per image fileId and then posts the deleted message. With the null listener
     * passed by delete360Files, no result for each file is seen here.
     */
    private fun delete360FilesWithApi1Task(
        ipAddress: String,
        images: List<ImageInfo>,
        eventListener: HttpEventListener?
    ) {
        images.forEach { image ->
            HttpConnector(ipAddress, 1).deleteFile(image.fileId, eventListener)
        }
        delete360ImagesMutableLiveData.postValue(
            application.resources.getString(R.string.settings_360_images_deleted)
        )
    }

    /**
     * API 29 (Q) and newer get Api29WifiConnectionHelper, and older versions get
     * LegacyWiFiConnectionHelper. The !! cannot fail because the field is assigned just above
     * whenever it was null.
     */
    private fun getWifiConnectionHelper(): WiFiConnectionHelperBase {
        if (wiFiConnectionHelper == null) {
            wiFiConnectionHelper =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Api29WifiConnectionHelper(application)
                else LegacyWiFiConnectionHelper(application)
        }
        return wiFiConnectionHelper!!
    }

    val isConnectedTo360Camera: Boolean
        get() = getWifiConnectionHelper().isConnected

    /**
     * Works out which optional settings the screen shows from the account's feature flags and
     * posts each result on the background thread.
     */
    fun init() {
        runAsync {
            val account = accountManager.account
            var showWireframesSetting = false

            // Show wireframes settings: for customers who only does not use the new wireframes settings feature
            if (account.isFeatureFlagEnabled("wireframes") &&
                !account.isFeatureFlagEnabled("wireframes_settings_on")
            ) {
                // Example: with "wireframes" on, "wireframes_settings_on" off, and one group
                // holding a non-empty wireframe list, the setting is shown. If either flag is
                // wrong, or every group is null or empty, it stays false.
                showWireframesSetting = account.getWireframeInfo().wireframeGroupList.values.stream()
                    .anyMatch { hasWireframes(it) }
            }
            wireframesVisibilityMutableLiveData.postValue(showWireframesSetting)

            // Default lens option is unavailable for enterprise default customers
            if (accountManager.account.isFeatureFlagEnabled("enterprise_default")) {
                // A value is posted only in the enterprise case. For other accounts this LiveData
                // is never set here, so observers keep their default.
                defaultLensAvailabilityMutableLiveData.postValue(false)
            }

            // Hide auto adjustment option for enterprise default customer
            val isEnterpriseDefault = accountManager.account.isFeatureFlagEnabled("enterprise_default")
            autoAdjustmentVisibilityMutableLiveData.postValue(!isEnterpriseDefault)

            val isGyroGuidedCaptureEnabled =
                account.isFeatureFlagEnabled("gyro_guided_capture")

            // The grid and gyro guided capture options are mutually exclusive: exactly one of the
            // two is shown, depending on the flag.
            gridVisibilityMutableLiveData.postValue(!isGyroGuidedCaptureEnabled)
            gyroGuidedCaptureVisibilityMutableLiveData.postValue(isGyroGuidedCaptureEnabled)
        }
    }

    /**
     * A null group, or a group whose wireframes are null or empty, counts as having none.
     */
    private fun hasWireframes(wireframeGroup: WireframeGroup?): Boolean {
        return wireframeGroup != null && !wireframeGroup.wireframes.isNullOrEmpty()
    }

    /**
     * Resets the default driver index for every exterior group, from 0 up to the count minus 1; a
     * count of 0 resets nothing.
     */
    private fun resetDriverIndices() {
        val driversCount = spinHelper.getExteriorGroupsCount()
        for (i in 0 until driversCount) {
            photoSettings.resetDefaultDriverIndex(i)
        }
    }

    /**
     * Posts LOADING, then removes every spin and deletes its media folder. After that it prunes
     * empty folders left under the spins media root, posts DONE, and finally posts an empty
     * SdkResult as the completion signal.
     */
    fun deleteAllSpins() {
        runAsync {
            mutableLoadingStateLiveData.postValue(LoadingState.LOADING)
            val spins = spinManager.loadSpins(null)
            for (spin in spins) {
                spinManager.removeSpin(spin.vinStock, true)
                FileUtil.deleteAllRecursively(File(photoSettings.getSpinMediaRoot(spin.vinStock)))
            }
            FileUtil.deleteEmptyRecursively(File(photoSettings.spinsMediaRoot))
            mutableLoadingStateLiveData.postValue(LoadingState.DONE)
            deleteSpinsMutableLiveData.postValue(SdkResult())
        }
    }

    /**
     * Re-fits the exterior placeholders of every stored spin, typically after the exterior photo
     * count preference changes.
     */
    fun adjustExteriorPlaceholders() {
        runAsync {
            val spins = spinManager.loadSpins()
            for (spin in spins) spinHelper.adjustExteriorPlaceholders(spin)
        }
    }

    /**
     * Re-fits the interior placeholders of every stored spin after the interior photo count
     * changes.
     */
    fun adjustInteriorPlaceholders() {
        runAsync {
            val spins = spinManager.loadSpins()
            for (spin in spins) spinHelper.adjustInteriorPhotoPlaceholders(spin)
        }
    }

    /**
     * Runs the onLogout hook first and then clears the account. Whatever clearAccount returns,
     * including null, is posted for the screen to react to.
     */
    fun logout() {
        runAsync {
            onLogout()
            clearAccountMutableLiveData.postValue(accountManager.clearAccount())
        }
    }

    /**
     * Matches the changed key against the preference keys in the string resources; keys that match
     * none of them are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (application.getString(R.string.pref_key_number_exterior_photos) == key) {
            // The driver indices are reset before the placeholder job starts, because that job
            // runs later in runAsync.
            resetDriverIndices()
            adjustExteriorPlaceholders()
        } else if (application.getString(R.string.pref_key_number_interior_photos) == key) {
            adjustInteriorPlaceholders()
        } else if (application.getString(R.string.pref_key_auto_adjustments) == key) {
            // Prompts only when the option has just been turned on; turning it off, or a missing
            // value that reads as false, shows nothing.
            if (sharedPreferences.getBoolean(key, false)) {
                showPrompt.postValue(
                    PromptInfo(
                        title = application.getString(R.string.title_auto_adjustments),
                        message = application.getString(R.string.message_auto_adjustments),
                        ok = application.getString(R.string.title_ok),
                        null,
                        null
                    )
                )
            }
        } else if (application.getString(R.string.pref_key_lens_mode) == key) {
            // Works the same way as the auto adjustment prompt: the lens mode explanation appears
            // only when the switch becomes true.
            if (sharedPreferences.getBoolean(key, false)) {
                showPrompt.postValue(
                    PromptInfo(
                        title = application.getString(R.string.title_lens_mode),
                        message = application.getString(R.string.message_lens_mode),
                        ok = application.getString(R.string.title_ok),
                        null,
                        null,
                        null
                    )
                )
            }
        } else if (application.getString(R.string.pref_key_photo_aspect_ratio) == key) {
            // Posts the stored ratio string, or the default from resources if none is stored.
            photoAspectRatioMutableLiveData.postValue(
                sharedPreferences.getString(
                    key,
                    application.getString(R.string.pref_default_photo_aspect_ratio)
                )
            )

        }
    }

    override fun onCleared() {
        // Unregisters only the instance that was stored by the latest setSharedPreferences call.
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    /**
     * Must be called before preference changes can reach onSharedPreferenceChanged; it opens the
     * named preferences with the given mode and registers this object on them.
     */
    fun setSharedPreferences(preferncesName: String, mode: Int) {
        sharedPreferences = application.getSharedPreferences(preferncesName, mode)
        sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    fun purge360Camera() {
        runAsync {
            // Chooses the camera address from the current Wi-Fi. An Insta360 network gives the
            // Insta360 address; otherwise a Theta network gives the Ricoh address; otherwise the
            // result is null and nothing is purged.
            val ipAddress = if (getWifiConnectionHelper().isConnectedToAThetaWifi)
                photoSettings.ricoh360IpAddress else null
            val insta360IpAddress = if (getWifiConnectionHelper().isConnectedToAInsta360Wifi)
                photoSettings.insta360IpAddress else ipAddress
            if (insta360IpAddress != null) {
                purge360Camera(insta360IpAddress)
            }
        }
    }

    /**
     * Picks the delete path from the camera's API levels. For [1,2] the first level is 1, so the
     * camera is switched from level 1 to level 2 and then deleted with level 2. [2] deletes with
     * level 2 directly, [1] or [] uses level 1, and [3] reports an unsupported device.
     */
    fun purge360Camera(ipAddress: String) {
        val deviceInfo = HttpConnector(ipAddress).getDeviceInfo()
        // Missing device info is treated like an empty level list, which leads to the level 1
        // path.
        val apiLevels = deviceInfo?.apiLevels ?: intArrayOf()
        var isApiLevel1Available = false
        var isApiLevel2Available = false
        // Stays -1 for an empty list; otherwise it holds the level the camera reported first.
        var firstApiLevel = -1

        for (i in apiLevels.indices) {
            if (i == 0) firstApiLevel = apiLevels[i]
            if (apiLevels[i] == 1) isApiLevel1Available = true
            if (apiLevels[i] == 2) isApiLevel2Available = true
        }

        if (apiLevels.isEmpty()) {
            // No api levels reported: fall back to api level 1
            delete360Files(ipAddress, 1)
        } else if (isApiLevel2Available) {
            if (firstApiLevel == 1) {
                // When camera is first api level 1 and it supports api level 2,
                // we set api level to 2 and delete files with api level 2.
                setApiLevel(ipAddress, 1, 2, object : HttpEventListener {
                    override fun onCheckStatus(isProcessing: Boolean) {
                        // Not needed
                    }

                    override fun onObjectChanged(
                        latestCapturedFileId: String,
                        fileGroup: Array<String>
                    ) {
                        // Not needed
                    }

                    override fun onError(errorMessage: String) {
                        delete360ImagesMutableLiveData.postValue(errorMessage)
                    }

                    // The level 2 delete starts only after the level switch has completed; if the
                    // switch fails, the error text is posted and nothing is deleted.
                    override fun onCompleted() {
                        delete360Files(ipAddress, 2)
                    }
                })
            } else {
                // When camera is already at api level 2
                delete360Files(ipAddress, 2)
            }
        } else if (isApiLevel1Available) {
            // When camera is only api level 1
            delete360Files(ipAddress, 1)
        } else {
            delete360ImagesMutableLiveData.postValue(
                application.resources.getString(R.string.error_unsupported_device)
            )
        }
    }

    /**
     * Sends the level change through a connector opened at the previous level, because that is the
     * level the camera is currently using.
     */
    private fun setApiLevel(
        ipAddress: String,
        previousApiLevel: Int,
        newApiLevel: Int,
        eventListener: HttpEventListener?
    ) {
        HttpConnector(ipAddress, previousApiLevel).setApiLevel(newApiLevel, eventListener)
    }
}
