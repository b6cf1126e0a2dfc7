/*
 * Turns camera settings intents from the screen into interactor calls and publishes the results
 * through LiveData. onIntentReceived sends each intent to a handler. The three validation handlers
 * call the interactor directly, while camera selection, clearing manual mode, loading info items
 * and saving run in viewModelScope coroutines. Manual mode, the temperature, ISO and shutter speed
 * inputs, and the save button each keep a state object in their own LiveData. fireAction routes an
 * action to the matching start method, which asks the current state to consume it and posts the
 * returned state.
 */
package com.torritec.sdk.camera.settings.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.settings.camera.interactor.CameraSettingsInteractor
import com.torritec.sdk.camera.settings.camera.model.CameraInfoViewItem
import com.torritec.sdk.camera.settings.camera.model.CameraSettingsViewItem
import com.torritec.sdk.camera.settings.camera.state.CameraSettingsAction
import com.torritec.sdk.camera.settings.camera.state.CameraSettingsIntent
import com.torritec.sdk.camera.settings.camera.state.CameraSettingsState
import com.torritec.sdk.camera.settings.camera.state.IsoInputState
import com.torritec.sdk.camera.settings.camera.state.SaveInputState
import com.torritec.sdk.camera.settings.camera.state.ShutterSpeedInputState
import com.torritec.sdk.camera.settings.camera.state.TemperatureInputState
import com.torritec.sdk.camera.settings.camera.view.CameraSettingsActivity
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import kotlinx.coroutines.launch

internal class CameraSettingsActivityViewModel(private val interactor: CameraSettingsInteractor) : BaseViewModel() {

    /**
     * Starts disabled and changes only through startManualMode, so the screen shows manual mode
     * off until an action says otherwise.
     */
    internal val manualModeStateLiveData = MutableLiveData<CameraSettingsState>(
        CameraSettingsState.ManualModeDisabledState
    )
    internal val tempInputStateLiveData = MutableLiveData<TemperatureInputState>(
        TemperatureInputState.TempInputValidState
    )
    internal val isoInputStateLiveData = MutableLiveData<IsoInputState>(
        IsoInputState.IsoInputValidState
    )
    internal val shutterSpeedInputStateLiveData = MutableLiveData<ShutterSpeedInputState>(
        ShutterSpeedInputState.ShutterSpeedInputValidState
    )
    /**
     * Saving starts disabled and is only re-evaluated after a temperature, ISO or shutter speed
     * validation intent.
     */
    internal val saveStateLiveData = MutableLiveData<SaveInputState>(
        SaveInputState.SavingDisabledState
    )

    /**
     * Filled by getCameraInfoViewItems when manual mode is enabled, and again after a successful
     * camera selection.
     */
    internal val cameraInfoViewItemsLiveData = MutableLiveData<List<CameraInfoViewItem>>()

    internal val cameraSettingsViewItemLiveData = MutableLiveData<CameraSettingsViewItem>()

    /**
     * Carries a result code for the activity; RESULT_EDITED is posted after manual settings are
     * cleared or defaults are saved successfully.
     */
    internal val activityResultLiveEvent = SingleLiveEvent<Int>()


    /**
     * Posted only after a successful save, so the screen closes only when the settings were
     * stored.
     */
    internal var finishLiveEvent = SingleLiveEvent<Unit>()


    /**
     * Intents that match none of these branches are ignored, because this when is a statement with
     * no else branch.
     */
    fun onIntentReceived(intent: IIntent) {
        when (intent) {
            is CameraSettingsIntent.LoadedIntent -> {
                handleLoadedIntent()
            }

            is CameraSettingsIntent.SelectCameraIntent -> {
                handleSelectCameraIntent(intent)
            }

            is CameraSettingsIntent.SelectManualModeIntent -> {
                handleSelectManualModeIntent(intent.enabled)
            }

            is CameraSettingsIntent.IsTemperatureValidIntent -> {
                handleIsTemperatureValidIntent(intent.temp, intent.cameraId)
            }

            is CameraSettingsIntent.IsIsoValidIntent -> {
                handleIsIsoValidIntent(intent.iso, intent.cameraId)
            }

            is CameraSettingsIntent.IsShutterSpeedValidIntent -> {
                handleIsShutterSpeedValidIntent(intent.shutterSpeed, intent.cameraId)
            }

            is CameraSettingsIntent.SaveIntent -> {
                handleSaveIntent(intent.cameraId, intent.temp, intent.iso, intent.shutterSpeed)
            }
        }
    }

    /**
     * On success, the settings item is posted first, then interactor.cameraInfoViewItems is read
     * after selectCamera returns. On failure, only a log entry is written and both LiveData keep
     * their earlier values.
     */
    private fun handleSelectCameraIntent(intent: CameraSettingsIntent.SelectCameraIntent) {
        viewModelScope.launch {
            val cameraId = intent.cameraId
            when (val cameraSettings = interactor.selectCamera(selectedCameraId = cameraId)) {
                is Data.Success -> {
                    cameraSettingsViewItemLiveData.postValue(cameraSettings.value)
                    cameraInfoViewItemsLiveData.postValue(interactor.cameraInfoViewItems)
                }

                is Data.Failure -> {
                    logCameraAccessException(cameraSettings.throwable)
                }
            }
        }
    }

    /**
     * StartManualModeAction is fired at once, before the launched coroutine finishes, so the mode
     * state changes even if clearing the settings later fails. A failed clear posts no result
     * event.
     */
    private fun handleSelectManualModeIntent(enabled: Boolean) {
        if (enabled) {
            getCameraInfoViewItems()
        } else {
            viewModelScope.launch {
                when (interactor.clearManualCameraSettings()) {
                    is Data.Success -> {
                        activityResultLiveEvent.postValue(CameraSettingsActivity.RESULT_EDITED)
                    }

                    else -> {}
                }
            }
        }
        fireAction(CameraSettingsAction.StartManualModeAction(enabled))
    }

    /**
     * cameraId!! throws if the intent carries no camera id, while a null temp is handed on to the
     * interactor. Saving is checked again after each field, because it depends on all inputs
     * together.
     */
    private fun handleIsTemperatureValidIntent(temp: Int?, cameraId: String?) {
        val valid = interactor.isTemperatureValid(temp, cameraId!!)
        fireAction(CameraSettingsAction.StartTempInputAction(valid))
        startSavingActionIfApplicable()
    }

    /**
     * Same flow as the temperature check, applied to shutter speed.
     */
    private fun handleIsShutterSpeedValidIntent(shutterSpeed: Int?, cameraId: String?) {
        val valid = interactor.isShutterSpeedValid(shutterSpeed, cameraId!!)
        fireAction(CameraSettingsAction.StartShutterSpeedInputAction(valid))
        startSavingActionIfApplicable()
    }

    /**
     * Same flow as the temperature check, applied to ISO.
     */
    private fun handleIsIsoValidIntent(iso: Int?, cameraId: String?) {
        val valid = interactor.isIsoValid(iso, cameraId!!)
        fireAction(CameraSettingsAction.StartIsoInputAction(valid))
        startSavingActionIfApplicable()
    }

    /**
     * Returns with no event only when all three values are null. For example, temp=null, iso=200,
     * shutterSpeed=null still saves. Only Data.Success emits RESULT_EDITED and then finish; any
     * other result leaves the screen open.
     */
    private fun handleSaveIntent(cameraId: String?, temp: Int?, iso: Int?, shutterSpeed: Int?) {
        if (temp == null && iso == null && shutterSpeed == null) {
            return
        }
        viewModelScope.launch {
            val result =
                interactor.saveDefaultCameraSettings(cameraId!!, temp, iso, shutterSpeed)
            when (result) {
                is Data.Success -> {
                    activityResultLiveEvent.postValue(CameraSettingsActivity.RESULT_EDITED)
                    finishLiveEvent.post()
                }

                else -> {}
            }
        }
    }

    /**
     * The save state follows interactor.isInputsValidAndNonNull rather than the single field that
     * just changed.
     */
    private fun startSavingActionIfApplicable() {
        fireAction(CameraSettingsAction.StartSavingAction(interactor.isInputsValidAndNonNull()))
    }

    /**
     * A failure leaves the list with its previous value.
     */
    private fun getCameraInfoViewItems() {
        viewModelScope.launch {
            when (val cameraInfoViewItems = interactor.getCameraInfoViewItems()) {
                is Data.Success -> {
                    cameraInfoViewItemsLiveData.postValue(cameraInfoViewItems.value)
                }

                is Data.Failure -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * With a default camera, it enables manual mode and then selects that camera, which launches
     * two coroutines. Without one, it only fires a disabled manual mode action, so no settings are
     * cleared and no result event is posted.
     */
    private fun handleLoadedIntent() {
        val cameraId = interactor.defaultCameraId
        if (cameraId != null) {
            handleSelectManualModeIntent(true)
            handleSelectCameraIntent(CameraSettingsIntent.SelectCameraIntent(cameraId = cameraId))
        } else {
            fireAction(CameraSettingsAction.StartManualModeAction(false))
        }
    }

    /**
     * Action types not listed here are dropped without effect.
     */
    private fun fireAction(action: IAction) {
        if (action is CameraSettingsAction.StartManualModeAction) {
            startManualMode(action)
        } else if (action is CameraSettingsAction.StartTempInputAction) {
            startTempInput(action)
        } else if (action is CameraSettingsAction.StartIsoInputAction) {
            startIsoInput(action)
        } else if (action is CameraSettingsAction.StartShutterSpeedInputAction) {
            startShutterSpeedInput(action)
        } else if (action is CameraSettingsAction.StartSavingAction) {
            startSaving(action)
        }
    }

    /**
     * The error message falls back to an empty string when the throwable has none. The packet
     * carries the account email and is passed to LogHelper.logIfEnabled at ERROR level.
     */
    private fun logCameraAccessException(throwable: Throwable) {
        val packet = LogPacket()
            .setUser(TorriTecSdk.instance.accountManager.account.getEmail())
            .setMessage(throwable.message)

        val error: TorriTecError = LogHelper.createTorriTecError(
            TorriTecErrorCode.CAMERA_ACCESS_ERROR, throwable.message ?: "", packet, throwable
        )
        LogHelper.logIfEnabled(Level.ERROR, error, packet)
    }

    /**
     * A null current value means no transition. A returned state of another type is discarded.
     * Because postValue is deferred, a second action fired before the main thread applies it still
     * reads the old state.
     */
    private fun startManualMode(action: IAction) {
        this.manualModeStateLiveData.value?.consumeAction(action)?.let { newState ->
            (newState as? CameraSettingsState)?.let { manualModeStateLiveData.postValue(it) }
        }
    }

    /**
     * Same consume-and-post pattern as startManualMode, for the temperature input state.
     */
    private fun startTempInput(action: IAction) {
        this.tempInputStateLiveData.value?.consumeAction(action)?.let { newState ->
            (newState as? TemperatureInputState)?.let { tempInputStateLiveData.postValue(it) }
        }
    }

    /**
     * Same consume-and-post pattern, for the ISO input state.
     */
    private fun startIsoInput(action: IAction) {
        this.isoInputStateLiveData.value?.consumeAction(action)?.let { newState ->
            (newState as? IsoInputState)?.let { isoInputStateLiveData.postValue(it) }
        }
    }

    /**
     * Same consume-and-post pattern, for the shutter speed input state.
     */
    private fun startShutterSpeedInput(action: IAction) {
        this.shutterSpeedInputStateLiveData.value?.consumeAction(action)?.let { newState ->
            (newState as? ShutterSpeedInputState)?.let {
                shutterSpeedInputStateLiveData.postValue(it)
            }
        }
    }

    /**
     * Same consume-and-post pattern, for the save button state.
     */
    private fun startSaving(action: IAction) {
        this.saveStateLiveData.value?.consumeAction(action)?.let { newState ->
            (newState as? SaveInputState)?.let { saveStateLiveData.postValue(it) }
        }
    }
}
