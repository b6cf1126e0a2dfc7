/*
 * Runs a screen where the user turns a manual camera mode on or off, picks one camera from a row
 * of buttons, and types white-balance temperature, ISO and shutter speed values. Each user action
 * goes to the view model as a CameraSettingsIntent. The view model answers through LiveData
 * streams that this activity observes to redraw the switch, the camera list, the input fields, the
 * error texts and the save button. Observers are attached once in onCreate, and onResume sends
 * LoadedIntent on every return to the screen. The selected camera is not kept in a field; it is
 * read back from the selected button whenever an intent needs it.
 */
package com.torritec.sdk.camera.settings.camera.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.settings.camera.model.CameraInfoViewItem
import com.torritec.sdk.camera.settings.camera.model.CameraSettingsViewItem
import com.torritec.sdk.camera.settings.camera.state.CameraSettingsIntent
import com.torritec.sdk.camera.settings.camera.state.CameraSettingsState
import com.torritec.sdk.camera.settings.camera.state.IsoInputState
import com.torritec.sdk.camera.settings.camera.state.SaveInputState
import com.torritec.sdk.camera.settings.camera.state.ShutterSpeedInputState
import com.torritec.sdk.camera.settings.camera.state.TemperatureInputState
import com.torritec.sdk.camera.settings.camera.viewmodel.CameraSettingsActivityViewModel
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.common.view.CameraInfoButton
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * The view model comes from createViewModelInstance through BaseActivity, and every UI change
 * below is a reaction to one of its streams.
 */
internal class CameraSettingsActivity : BaseActivity<CameraSettingsActivityViewModel>(), KoinComponent {
    companion object {
        @JvmStatic
        fun getStartIntent(
                activity: Activity,
                sharedPrefsFile: String?,
        ): Intent {
            // The shared prefs file name travels as an extra under EXTRA_SHARED_PREFS_FILE, and a
            // null name is allowed by the signature.
            return Intent(activity, CameraSettingsActivity::class.java)
                    .putExtra(EXTRA_SHARED_PREFS_FILE, sharedPrefsFile)
        }

        @JvmStatic
        val RESULT_EDITED = 202
        private const val EXTRA_SHARED_PREFS_FILE = "shared_prefs_file"
    }

    private lateinit var camerasContainer: LinearLayout
    private lateinit var cameraSettingsInputContainer: LinearLayout
    private lateinit var whiteBalanceSettingsInputContainer: LinearLayout
    private lateinit var exposureSettingsInputContainer: LinearLayout
    private lateinit var temperatureSettingInputContainer: TextInputLayout
    private lateinit var isoSettingInputContainer: TextInputLayout
    private lateinit var shutterSpeedSettingInputContainer: TextInputLayout
    private lateinit var temperatureSettingEditText: TextInputEditText
    private lateinit var isoSettingEditText: TextInputEditText
    private lateinit var shutterSpeedSettingEditText: TextInputEditText
    private lateinit var manualModeSwitch: SwitchMaterial
    /**
     * Mirrors the buttons currently added to camerasContainer. Their isSelected flags are the only
     * record of which camera is chosen, and the list is cleared and rebuilt on every camera list
     * update.
     */
    private val cameraInfoButtons = mutableListOf<CameraInfoButton>()

    override fun createViewModelInstance(): CameraSettingsActivityViewModel {
        return getViewModel()
    }

    /**
     * Koin lookups made through this component use the SDK's own Koin application held by
     * CameraSdkKoinContext.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before setupViews, because every lateinit view field is
        // bound with findViewById.
        setContentView(R.layout.activity_camera_settings)

        setupViews()
        setupTitle()
        // Observers write into the lateinit view fields, so they are attached only after
        // setupViews has bound them.
        setupLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just after creation, so the screen asks for fresh state each
        // time it becomes visible again.
        viewModel.onIntentReceived(CameraSettingsIntent.LoadedIntent)
    }

    private fun setupViews() {
        camerasContainer = findViewById(R.id.camera_info_container)
        cameraSettingsInputContainer = findViewById(R.id.camera_settings_input_container)
        // Starts hidden and only becomes visible once onCameraSettingsViewItemUpdated receives a
        // non-null item.
        cameraSettingsInputContainer.visibility = View.GONE
        whiteBalanceSettingsInputContainer = findViewById(R.id.white_balance_settings_container)
        exposureSettingsInputContainer = findViewById(R.id.exposure_settings_container)
        manualModeSwitch = findViewById(R.id.manual_mode_switch)

        temperatureSettingInputContainer = findViewById(R.id.temperature_setting_container)
        isoSettingInputContainer = findViewById(R.id.iso_setting_container)
        shutterSpeedSettingInputContainer = findViewById(R.id.shutter_speed_setting_container)

        temperatureSettingEditText = findViewById(R.id.input_default_temp)
        isoSettingEditText = findViewById(R.id.input_default_iso)
        shutterSpeedSettingEditText = findViewById(R.id.input_default_shutter_speed)

        // CompoundButton also fires this listener when renderManualModeState changes isChecked
        // from code and the value really changes, so the view model receives the state it just
        // published.
        manualModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onIntentReceived(CameraSettingsIntent.SelectManualModeIntent(isChecked))
        }
    }

    private fun setupTitle() {
        title = getString(R.string.manual_mode)
        // The left title button acts as back navigation through onBackPressed.
        setLeftTitleButton(ContextCompat.getDrawable(this, R.drawable.ic_vector_arrow_back2))
        setLeftTitleButtonListener {
            onBackPressed()
        }
    }

    private fun setupLiveData() {
        viewModel.cameraInfoViewItemsLiveData.observe(this, ::onCameraInfoViewItemsUpdated)
        viewModel.cameraSettingsViewItemLiveData.observe(this, ::onCameraSettingsViewItemUpdated)
        viewModel.manualModeStateLiveData.observe(this, ::renderManualModeState)
        viewModel.tempInputStateLiveData.observe(this, ::renderTempState)
        viewModel.isoInputStateLiveData.observe(this, ::renderIsoState)
        viewModel.shutterSpeedInputStateLiveData.observe(this, ::renderShutterSpeedState)
        viewModel.saveStateLiveData.observe(this, ::renderSaveState)
        viewModel.activityResultLiveEvent.observe(this, ::setResult)
        viewModel.finishLiveEvent.observe(this) { finish() }
    }

    /**
     * Only sets the text and the click handler; whether the button is enabled is decided
     * separately by renderSaveState. On click, a disabled field sends null, and toIntOrNull turns
     * empty or non-numeric text into null. For example, "5600" becomes 5600 while "" or "56a"
     * becomes null. If no camera button is selected, nothing is sent.
     */
    private fun showSaveButton() {
        setRightTitleButtonText(getString(R.string.save))
        setRightTitleButtonListener {
            val selectedCameraId = getSelectedCameraId()
            val temperature = if (temperatureSettingEditText.isEnabled) temperatureSettingEditText.text.toString().toIntOrNull() else null
            val iso = if (isoSettingEditText.isEnabled) isoSettingEditText.text.toString().toIntOrNull() else null
            val shutterSpeed = if (shutterSpeedSettingEditText.isEnabled) shutterSpeedSettingEditText.text.toString().toIntOrNull() else null

            if (selectedCameraId != null) {
                viewModel.onIntentReceived(
                        CameraSettingsIntent.SaveIntent(
                                cameraId = selectedCameraId,
                                temp = temperature,
                                iso = iso,
                                shutterSpeed = shutterSpeed
                        )
                )
            }
        }
    }

    /**
     * Disables the button, blanks its text and removes its listener, so it can no longer trigger a
     * save.
     */
    private fun hideSaveButton() {
        setRightTitleButtonEnabled(false)
        setRightTitleButtonText("")
        setRightTitleButtonListener(null)
    }

    /**
     * States other than these two are ignored. In the disabled branch the fields are disabled
     * before they are cleared, so the TextWatchers, which check isEnabled, send no validation
     * intents for the emptied text.
     */
    private fun renderManualModeState(state: CameraSettingsState) {
        if (state is CameraSettingsState.ManualModeEnabledState) {
            manualModeSwitch.isChecked = true
            camerasContainer.visibility = View.VISIBLE
            // Enables all three fields at once; onCameraSettingsViewItemUpdated later re-enables
            // only the fields the selected camera supports.
            enableEditTexts()
            showSaveButton()
        } else if (state is CameraSettingsState.ManualModeDisabledState) {
            manualModeSwitch.isChecked = false
            camerasContainer.visibility = View.GONE
            cameraSettingsInputContainer.visibility = View.GONE
            disableEditTexts()
            clearUserInputs()
            hideSaveButton()
        }
    }

    /**
     * Rebuilds the whole camera row from scratch each time. An empty list hides the container and
     * leaves cameraInfoButtons empty, so getSelectedCameraId then returns null.
     */
    private fun onCameraInfoViewItemsUpdated(items: List<CameraInfoViewItem>) {
        camerasContainer.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        camerasContainer.removeAllViews()
        cameraInfoButtons.clear()
        items.forEach { cameraInfoViewItem ->
            val cameraInfoButton = CameraInfoButton(this, contentInfo = cameraInfoViewItem.name)
            // The tag carries the item id, which the click handler casts back with as String, so
            // ids must be Strings or the click throws.
            cameraInfoButton.tag = cameraInfoViewItem.id
            cameraInfoButton.isSelected = cameraInfoViewItem.isSelected

            camerasContainer.addView(cameraInfoButton)

            cameraInfoButton.setOnClickListener {
                // Deselecting every button before selecting the clicked one keeps at most one
                // button selected, which getSelectedCameraId relies on.
                cameraInfoButtons.forEach { it.isSelected = false }
                it.isSelected = true
                val id = it.tag as String
                viewModel.onIntentReceived(CameraSettingsIntent.SelectCameraIntent(id))
            }
            cameraInfoButtons.add(cameraInfoButton)
        }
        camerasContainer.requestLayout()
    }

    /**
     * A null item hides the whole input area and returns without touching the fields. Otherwise
     * each field is enabled only when the camera has that setting, so the save handler and the
     * watchers treat unsupported fields as absent.
     */
    private fun onCameraSettingsViewItemUpdated(cameraSettingsViewItemItem: CameraSettingsViewItem?) {
        cameraSettingsInputContainer.visibility = if (cameraSettingsViewItemItem == null) View.GONE else View.VISIBLE
        if (cameraSettingsViewItemItem == null) {
            return
        }

        whiteBalanceSettingsInputContainer.visibility = if (cameraSettingsViewItemItem.hasWhiteBalanceSetting) View.VISIBLE else View.GONE
        // isEnabled is set here, before the configure calls below, so the watchers they attach
        // pass their isEnabled check when setText prefills a value.
        temperatureSettingEditText.isEnabled = cameraSettingsViewItemItem.hasWhiteBalanceSetting
        exposureSettingsInputContainer.visibility = if (!cameraSettingsViewItemItem.hasExposureSetting) View.GONE else View.VISIBLE
        isoSettingEditText.isEnabled = cameraSettingsViewItemItem.hasExposureSetting
        shutterSpeedSettingEditText.isEnabled = cameraSettingsViewItemItem.hasExposureSetting

        if (cameraSettingsViewItemItem.hasWhiteBalanceSetting) {
            configureTemperatureInputViews(cameraSettingsViewItemItem)
        }

        if (cameraSettingsViewItemItem.hasExposureSetting) {
            configureIsoInputViews(cameraSettingsViewItemItem)
            configureShutterSpeedInputViews(cameraSettingsViewItemItem)
        }
    }

    private fun configureTemperatureInputViews(cameraSettingsViewItem: CameraSettingsViewItem) {
        val tempRange = cameraSettingsViewItem.tempRange
        // toInt drops any fraction, so a lower bound of 2500.7 is shown as 2500 followed by
        // temperatureUnit in the helper text.
        val minTemp = "${tempRange.lower.toInt()} ${cameraSettingsViewItem.temperatureUnit}"
        val maxTemp = "${tempRange.upper.toInt()} ${cameraSettingsViewItem.temperatureUnit}"
        temperatureSettingInputContainer.isHelperTextEnabled = true
        temperatureSettingInputContainer.helperText = getString(
                R.string.input_value_helper,
                minTemp,
                maxTemp
        )
        temperatureSettingEditText.inputType = InputType.TYPE_CLASS_NUMBER
        temperatureSettingEditText.hint = "0"
        // Reports every edit to the view model for validation, but only while the field is enabled
        // and a camera is selected. Empty or non-numeric text is sent as null rather than skipped.
        temperatureSettingEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cameraId = getSelectedCameraId()
                if (temperatureSettingEditText.isEnabled && cameraId != null) {
                    viewModel.onIntentReceived(CameraSettingsIntent.IsTemperatureValidIntent(
                            s?.toString()?.toIntOrNull(),
                            cameraId = cameraId
                    ))
                }
            }
        })
        if (cameraSettingsViewItem.temp != null) {
            // setText fires the watcher above, so a prefilled value is validated the same way as
            // typed input.
            temperatureSettingEditText.setText(cameraSettingsViewItem.temp.toString())
        }
    }

    private fun configureIsoInputViews(cameraSettingsViewItem: CameraSettingsViewItem) {
        // Unlike temperature and shutter speed, the ISO helper prints the range bounds with
        // toString and appends no unit.
        isoSettingInputContainer.visibility = View.VISIBLE
        isoSettingInputContainer.isHelperTextEnabled = true
        isoSettingInputContainer.helperText = getString(
                R.string.input_value_helper,
                cameraSettingsViewItem.isoRange.lower.toString(),
                cameraSettingsViewItem.isoRange.upper.toString()
        )
        isoSettingEditText.inputType = InputType.TYPE_CLASS_NUMBER
        isoSettingEditText.hint = "0"
        // Same validation flow as the temperature watcher, sending IsIsoValidIntent with the
        // parsed number or null.
        isoSettingEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cameraId = getSelectedCameraId()
                if (isoSettingEditText.isEnabled && cameraId != null) {
                    viewModel.onIntentReceived(CameraSettingsIntent.IsIsoValidIntent(
                            s?.toString()?.toIntOrNull(),
                            cameraId = cameraId
                    ))
                }
            }
        })
        if (cameraSettingsViewItem.iso != null) {
            isoSettingEditText.setText(cameraSettingsViewItem.iso.toString())
        }
    }

    private fun configureShutterSpeedInputViews(cameraSettingsViewItem: CameraSettingsViewItem) {
        shutterSpeedSettingInputContainer.visibility = View.VISIBLE
        // Bounds are truncated with toInt and followed by shutterSpeedUnit, matching the
        // temperature helper format.
        val minShutterSpeed = "${cameraSettingsViewItem.shutterSpeedRange.lower.toInt()} ${cameraSettingsViewItem.shutterSpeedUnit}"
        val maxShutterSpeed = "${cameraSettingsViewItem.shutterSpeedRange.upper.toInt()} ${cameraSettingsViewItem.shutterSpeedUnit}"
        shutterSpeedSettingInputContainer.isHelperTextEnabled = true
        shutterSpeedSettingInputContainer.helperText = getString(
                R.string.input_value_helper,
                minShutterSpeed,
                maxShutterSpeed
        )
        shutterSpeedSettingEditText.inputType = InputType.TYPE_CLASS_NUMBER
        shutterSpeedSettingEditText.hint = "0"
        // Same validation flow as the temperature watcher, sending IsShutterSpeedValidIntent with
        // the parsed number or null.
        shutterSpeedSettingEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val cameraId = getSelectedCameraId()
                if (shutterSpeedSettingEditText.isEnabled && cameraId != null) {
                    viewModel.onIntentReceived(CameraSettingsIntent.IsShutterSpeedValidIntent(
                            s?.toString()?.toIntOrNull(),
                            cameraId = cameraId
                    ))
                }
            }
        })
        if (cameraSettingsViewItem.shutterSpeed != null) {
            shutterSpeedSettingEditText.setText(cameraSettingsViewItem.shutterSpeed.toString())
        }
    }

    /**
     * Called only when manual mode turns on; per-camera narrowing happens in
     * onCameraSettingsViewItemUpdated.
     */
    private fun enableEditTexts() {
        temperatureSettingEditText.isEnabled = true
        isoSettingEditText.isEnabled = true
        shutterSpeedSettingEditText.isEnabled = true
    }

    /**
     * Disabling the fields also silences their watchers and makes the save handler send null for
     * each value.
     */
    private fun disableEditTexts() {
        temperatureSettingEditText.isEnabled = false
        isoSettingEditText.isEnabled = false
        shutterSpeedSettingEditText.isEnabled = false
    }

    /**
     * The view model decides validity; this method only shows or hides the error.
     */
    private fun renderTempState(state: TemperatureInputState) {
        if (state is TemperatureInputState.TempInputValidState) {
            temperatureSettingInputContainer.isErrorEnabled = false
        } else if (state is TemperatureInputState.TempInputInvalidState) {
            temperatureSettingInputContainer.isErrorEnabled = true
            // The error message reads the range from the current settings item. If there is none,
            // the error stays enabled without new text. The bounds are printed with toString, not
            // truncated as in the helper text.
            val range = viewModel.cameraSettingsViewItemLiveData.value?.tempRange
            if (range != null) {
                temperatureSettingInputContainer.error = getString(R.string.input_value_error,
                        range.lower.toString(),
                        range.upper.toString()
                )
            }
        }
    }

    /**
     * Same pattern as renderTempState, using isoRange for the message.
     */
    private fun renderIsoState(state: IsoInputState) {
        if (state is IsoInputState.IsoInputValidState) {
            isoSettingInputContainer.isErrorEnabled = false
        } else if (state is IsoInputState.IsoInputInvalidState) {
            isoSettingInputContainer.isErrorEnabled = true
            val range = viewModel.cameraSettingsViewItemLiveData.value?.isoRange
            if (range != null) {
                isoSettingInputContainer.error = getString(R.string.input_value_error,
                        range.lower.toString(),
                        range.upper.toString()
                )
            }
        }
    }

    /**
     * Same pattern as renderTempState, using shutterSpeedRange for the message.
     */
    private fun renderShutterSpeedState(state: ShutterSpeedInputState) {
        if (state is ShutterSpeedInputState.ShutterSpeedInputValidState) {
            shutterSpeedSettingInputContainer.isErrorEnabled = false
        } else if (state is ShutterSpeedInputState.ShutterSpeedInputInvalidState) {
            shutterSpeedSettingInputContainer.isErrorEnabled = true
            val range = viewModel.cameraSettingsViewItemLiveData.value?.shutterSpeedRange
            if (range != null) {
                shutterSpeedSettingInputContainer.error = getString(R.string.input_value_error,
                        range.lower.toString(),
                        range.upper.toString()
                )
            }
        }
    }

    /**
     * Only toggles whether the save button is enabled; its text and listener are set by
     * showSaveButton or hideSaveButton.
     */
    private fun renderSaveState(state: SaveInputState) {
        if (state is SaveInputState.SavingEnabledState) {
            setRightTitleButtonEnabled(true)
        } else if (state is SaveInputState.SavingDisabledState) {
            setRightTitleButtonEnabled(false)
        }
    }

    // The selected camera's id is kept in the button's tag.
    private fun getSelectedCameraId(): String? {
        // Takes the first selected button in list order and returns null when none is selected.
        // The tag is converted with toString rather than cast.
        return cameraInfoButtons
                .filter { it.isSelected }
                .firstOrNull()?.tag?.toString()
    }

    private fun clearUserInputs() {
        // Runs after disableEditTexts in renderManualModeState, so clearing the text sends no
        // validation intents.
        temperatureSettingEditText.setText(null)
        isoSettingEditText.setText(null)
        shutterSpeedSettingEditText.setText(null)
    }
}
