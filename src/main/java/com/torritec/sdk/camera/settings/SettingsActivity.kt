/*
 * Shows a settings screen built from one of two preference XML files, chosen by a camera-mode flag
 * in the launching intent, and backed by a SettingsViewModel. onCreate reads the intent extras and
 * points the preference manager at the named shared-preferences file. It then loads the
 * preferences and applies the camera-ability extras before setupViewModel wires the buttons and
 * LiveData observers; init is called last. Visibility observers take preferences off the screen
 * and restore them through a cache of removed preferences. Destructive actions go through
 * confirmation dialogs that call the view model, and result codes are passed back to the caller.
 */
package com.torritec.sdk.camera.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.preference.Preference
import android.preference.SwitchPreference
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.helper.CameraHelper
import com.torritec.sdk.camera.settings.camera.view.CameraSettingsActivity
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.AppCompatPreferenceActivity
import com.torritec.sdk.common.view.TitleBarHelper
import com.torritec.sdk.data.SdkResult

import timber.log.Timber

/**
 * Open so that a subclass can supply its own view model through onCreateViewModel and react to a
 * finished logout through onLogout.
 */
open class SettingsActivity : AppCompatPreferenceActivity() {

    /**
     * Set once in onCreate from EXTRA_CAMERA_MODE, with false as the default. It chooses the
     * preference XML and hides the account and deletion buttons.
     */
    private var isCameraModeEnabled = false
    /**
     * Assigned by onCreateViewModel. Every use goes through a safe call, so if an override leaves
     * it null, no observers are attached and the dialog buttons do nothing.
     */
    var viewModel: SettingsViewModel? = null
    /**
     * Keyed by preference key. It keeps every preference this screen has removed so that a later
     * call can add the same object back; entries are never dropped.
     */
    private val removedPreferences = HashMap<String, Preference>()

    // Takes the preference off the screen and puts it back only when it should be shown
    private
    /**
     * Returns null when the key is neither on the screen nor cached. Example: visible=false finds
     * the preference on screen, caches it and removes it; a later visible=true finds it in the
     * cache, removes it again (which does nothing) and adds it back.
     */
    fun addOrRemovePreference(
        enablePreference: Boolean,
        preferenceName: String
    ): Preference? {
        val screen = preferenceScreen
        val preference = screen.findPreference(preferenceName) ?: removedPreferences[preferenceName]
        if (preference != null) {
            removedPreferences[preferenceName] = preference
            screen.removePreference(preference)
            if (enablePreference) {
                screen.addPreference(preference)
            }
        }
        return preference
    }

    private fun enableCameraAbilityButtons() {
        // Only the three known ability keys are acted on; every other extra, such as the
        // camera-mode flag or the prefs file name, falls through the when.
        intent.extras?.let { extras ->
            for (key in extras.keySet()) {
                when (key) {
                    "camera_ability_video_stabilization" ->
                        enablePref(key, extras.getBoolean(key))
                    "camera_ability_AF" ->
                        enablePref(key, extras.getBoolean(key))
                    "camera_ability_AWB" ->
                        enablePref(key, extras.getBoolean(key))
                }
            }
        }
    }

    /**
     * CameraHelper maps the ability key to the resource id of the preference key. The preference
     * found must be a SwitchPreference or absent, because the cast would throw otherwise; an
     * absent preference is skipped.
     */
    private fun enablePref(cameraAbilityKey: String, enabled: Boolean) {
        val keyId: Int = CameraHelper.getCameraAbilityPrefKeyResId(cameraAbilityKey)
        val pref: SwitchPreference? = findPreference(getString(keyId)) as SwitchPreference?
        pref?.isEnabled = enabled
    }

    private fun promptDelete360Images() {
        val viewModel: SettingsViewModel? = this.viewModel
        // With no view model, the connection check is skipped and the dialog still opens. The
        // warning toast uses the application context, not the activity.
        if (viewModel != null && !viewModel.isConnectedTo360Camera) {
            val context: Context = application.applicationContext
            Toast.makeText(context, R.string.warning_connect_to_360_wifi, Toast.LENGTH_LONG).show()
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(ViewUtil.getThemeWrapper(this))
        builder
                .setMessage(R.string.settings_prompt_delete_360)
                .setPositiveButton(android.R.string.yes) {
                    // The view model is read again at click time, not captured when the dialog is
                    // built.
                    _, _ -> this@SettingsActivity.viewModel?.purge360Camera()
                }
                .setNegativeButton(android.R.string.cancel) {
                    dialogInterface, _ -> dialogInterface.cancel()
                }
                .setCancelable(true)
                .show()
    }

    /**
     * The result of the deletion is reported by the deleteSpinsLiveData observer set up in
     * setupViewModel.
     */
    private fun promptDeleteAll() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(ViewUtil.getThemeWrapper(this))
        builder
            .setMessage(R.string.settings_prompt_delete_all_spins)
            .setPositiveButton(android.R.string.yes) {
                _, _ -> this@SettingsActivity.viewModel?.deleteAllSpins()
            }
            .setNegativeButton(android.R.string.cancel) {
                dialogInterface, _ -> dialogInterface.cancel()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * A valid result on clearAccountLiveData is what finally calls onLogout.
     */
    private fun promptLogout() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(ViewUtil.getThemeWrapper(this))
        builder.setMessage(R.string.settings_prompt_logout)
            .setPositiveButton(android.R.string.yes) {
                _, _ -> this@SettingsActivity.viewModel?.logout()
            }
            .setNegativeButton(android.R.string.cancel) {
                dialogInterface, _ -> dialogInterface.cancel()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * The close icon on the left behaves exactly like the back button.
     */
    private fun setupTitle() {
        TitleBarHelper(this).run {
            setTitle(getString(R.string.title_activity_settings))
            setLeftTitleButton(getDrawable(R.drawable.ic_vector_close))
            setLeftTitleButtonListener {
                onBackPressed()
            }
        }
    }

    /**
     * onCreateViewModel must run first, because every following step reads this.viewModel. The
     * view model gets the same prefs file name and mode that onCreate gave the preference manager.
     */
    private fun setupViewModel() {
        onCreateViewModel()
        this.viewModel?.setSharedPreferences(
            intent.getStringExtra(EXTRA_SHARED_PREFS_FILE),
            Context.MODE_PRIVATE
        )

        // This observer removes itself on the first value it receives, valid or not, so onLogout
        // runs at most once per registration.
        this.viewModel?.clearAccountLiveData?.observeForever(
            object : Observer<SdkResult?> {
                    override fun onChanged(result: SdkResult?) {
                        this@SettingsActivity.viewModel?.clearAccountLiveData?.removeObserver(this)
                        if (result != null && result.isValid()) {
                            this@SettingsActivity.onLogout()
                        }
                    }
                }
        )

        // Only a valid result shows a toast; a null or invalid result is silent.
        this.viewModel?.deleteSpinsLiveData?.observeForever(Observer<SdkResult?> {
            result ->
            if (result != null && result.isValid()) {
                Toast.makeText(
                    ViewUtil.getThemeWrapper(this@SettingsActivity),
                    R.string.settings_spins_deleted,
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        // The string from the view model is shown as it stands.
        this.viewModel?.delete360ImagesLiveData?.observeForever {
            result: String? ->  Toast.makeText(ViewUtil.getThemeWrapper(this), result, Toast.LENGTH_LONG).show()
        }

        // The colour reflects the connection state only at setup. A grey button still responds to
        // clicks, and promptDelete360Images then shows the warning toast instead of the dialog.
        val deleteButton = findViewById<TextView>(R.id.button_delete_360_images)
        deleteButton.setTextColor(
            if (this.viewModel?.isConnectedTo360Camera == true) {
                Color.BLACK
            } else {
                Color.LTGRAY
            })
        deleteButton.setOnClickListener {
            this.promptDelete360Images()
        }

        val buttonLogout = findViewById<View>(R.id.button_logout)
        val buttonDeleteAll = findViewById<View>(R.id.button_delete_all)
        // In camera mode the three buttons are hidden and get no listeners.
        if (this.isCameraModeEnabled) {
            buttonLogout.visibility = View.GONE
            buttonDeleteAll.visibility = View.GONE
            deleteButton.visibility = View.GONE
        } else {
            buttonLogout.setOnClickListener {
                this.promptLogout()
            }
            buttonDeleteAll.setOnClickListener {
                this.promptDeleteAll()
            }
        }

        // The four visibility observers below share one pattern: each Boolean adds or removes one
        // preference by its key.
        this.viewModel?.wireframesVisibilityLiveData?.observeForever(
            Observer<Boolean> {
                    visible ->
                this@SettingsActivity.addOrRemovePreference(
                        visible, getString(R.string.pref_key_photo_guides_on)
                )
            }
        )

        this.viewModel?.autoAdjustmentVisibilityLiveData?.observeForever(
            Observer<Boolean> {
                    visible ->
                this@SettingsActivity.addOrRemovePreference(
                        visible, getString(R.string.pref_key_auto_adjustments)
                )
            }
        )

        this.viewModel?.gridVisibilityLiveData?.observeForever(
            Observer<Boolean> {
                    visible ->
                this@SettingsActivity.addOrRemovePreference(
                        visible, getString(R.string.pref_key_grid)
                )
            }
        )

        this.viewModel?.gyroGuidedCaptureVisibilityLiveData?.observeForever(
            Observer<Boolean> {
                    visible ->
                this@SettingsActivity.addOrRemovePreference(
                        visible, getString(R.string.pref_key_gyro_guided_capture)
                )
            }
        )

        // The lens-mode preference is never removed; it is only enabled or greyed out.
        this.viewModel?.defaultLensAvailabilityLiveData?.observeForever(
            Observer<Boolean> {
                    enabled ->
                val pref: SwitchPreference? =
                        this@SettingsActivity.findPreference(
                                getString(R.string.pref_key_lens_mode)) as SwitchPreference?
                pref?.isEnabled = enabled
            }
        )

        // The username is read once and is not observed.
        val usernameView = findViewById<View>(R.id.username) as TextView
        usernameView.text = this.viewModel?.username

        // A null value counts as hidden. The click listener is set only when the preference is
        // shown; because the cached object is reused, a listener set earlier stays attached.
        this.viewModel?.cameraManualModeAvailableLiveData?.observeForever(
            Observer<Boolean?> {
                visible ->
                this@SettingsActivity.addOrRemovePreference(
                    visible == true, getString(R.string.pref_key_custom_camera_settings))?.apply {
                    if (visible == true) {
                        onPreferenceClickListener = Preference.OnPreferenceClickListener {
                            val intent = CameraSettingsActivity.getStartIntent(
                                this@SettingsActivity,
                                this@SettingsActivity.intent.getStringExtra(EXTRA_SHARED_PREFS_FILE)
                            )
                            // The result of this request is forwarded to the caller in
                            // onActivityResult.
                            startActivityForResult(intent, RQ_MANUAL_MODE)
                            true
                        }
                    }
                }
            }
        )

        // The result code is set on every emission, whatever the value.
        this.viewModel?.photoAspectRatioLiveData?.observeForever(Observer<String?> {
            result: String? -> this@SettingsActivity.setResult(RESULT_PHOTO_ASPECT_RATIO_EDITED)
        })

        this.viewModel?.showPrompt?.observeForever(Observer<PromptInfo> {
            promptInfo: PromptInfo -> this@SettingsActivity.showPromptAlert(promptInfo)
        })
    }

    /**
     * Returns without showing anything once the activity is finishing. The dialog cannot be
     * cancelled, so it closes only through one of its two buttons; a null action just dismisses
     * it.
     */
    private fun showPromptAlert(promptInfo: PromptInfo) {
        if (isFinishing) {
            return
        }

        val builder = AlertDialog.Builder(ViewUtil.getThemeWrapper(this))
        val alert: AlertDialog = builder.setTitle(promptInfo.title)
                .setMessage(promptInfo.message)
                .setPositiveButton(promptInfo.ok) {
                    _, _ -> promptInfo.okAction?.run()
                }
                .setNegativeButton(promptInfo.cancel) {
                    _, _ -> promptInfo.cancelAction?.run()
                }
                .setCancelable(false)
                .create()
        alert.show()
    }

    /**
     * Only the manual-mode request is forwarded. Because the last setResult wins, a result from
     * that screen replaces RESULT_PHOTO_ASPECT_RATIO_EDITED, and a later aspect-ratio emission
     * replaces it again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RQ_MANUAL_MODE) {
            this.setResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.isCameraModeEnabled = intent.getBooleanExtra(EXTRA_CAMERA_MODE, false)

        // The file name must be set before addPreferencesFromResource so that the loaded
        // preferences read and write that file.
        preferenceManager.run  {
            sharedPreferencesName = intent.getStringExtra(EXTRA_SHARED_PREFS_FILE)
            setSharedPreferencesMode(Context.MODE_PRIVATE)
        }

        // The layout must contain every view that setupViewModel looks up by id.
        setContentView(R.layout.activity_settings)
        try {
            // If the package lookup fails, the error is logged and the version text keeps its
            // layout value.
            val packageName = this.packageManager.getPackageInfo(this.packageName, 0)
            val versionText = findViewById<TextView>(R.id.version_settings_menu)
            versionText.text = this.resources.getString(R.string.app_version, packageName.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        }

        this.setupTitle()

        addPreferencesFromResource(
            if (this.isCameraModeEnabled) R.xml.pref_camera else R.xml.pref_general)
        // Runs after the XML is loaded, so findPreference can locate the ability switches.
        this.enableCameraAbilityButtons()

        // The view model is created and observed on every creation, including a recreation such
        // as rotation.
        this.setupViewModel()
        // init is called only after every observer and button has been set up.
        this.viewModel?.init()
    }

    /**
     * The default builds the view model from the SDK singletons' account manager, camera settings
     * and spin manager.
     */
    open fun onCreateViewModel() {
        viewModel =
                SettingsViewModel(
                        application,
                        TorriTecSdk.getInstance().accountManager,
                        TorriTecCameraSdk.getInstance().cameraManager.cameraSettings,
                        TorriTecSdk.getInstance().spinManager)
    }

    /**
     * Empty by default; a subclass overrides it to act after a valid account clear.
     */
    open fun onLogout() {}

    companion object {
        const val EXTRA_CAMERA_MODE = "camera_mode"
        const val EXTRA_SHARED_PREFS_FILE = "shared_prefs_file"

        /**
         * An empty or null prefs file name is passed through unchanged.
         */
        fun getStartIntent(
            context: Activity,
            isCameraModeEnabled: Boolean,
            sharedPrefsFile: String?
        ): Intent {
            return Intent(context, SettingsActivity::class.java)
                    .putExtra(EXTRA_SHARED_PREFS_FILE, sharedPrefsFile)
                    .putExtra(EXTRA_CAMERA_MODE, isCameraModeEnabled)
        }

        /**
         * Each map entry becomes a Boolean extra named by its key. Only the three keys handled by
         * enableCameraAbilityButtons have any effect.
         */
        fun getStartIntent(
            context: Activity,
            isCameraModeEnabled: Boolean,
            cameraAbilities: Map<String, Boolean>?,
            sharedPrefsFile: String?
        ): Intent {
            val intent = getStartIntent(context, isCameraModeEnabled, sharedPrefsFile)
            cameraAbilities?.forEach {
               (cameraAbilityKey, enabled) -> intent.putExtra(cameraAbilityKey,enabled)
            }
            return intent
        }

        /**
         * Request code used only to recognise the manual camera settings screen in
         * onActivityResult.
         */
        private const val RQ_MANUAL_MODE = 9999
        /**
         * Public so that callers can recognise the result set when the photo aspect ratio changes.
         */
        const val RESULT_PHOTO_ASPECT_RATIO_EDITED = 203
    }
}
