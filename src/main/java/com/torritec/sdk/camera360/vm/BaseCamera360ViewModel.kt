/*
 * Shared base for camera view models that turns actions into new states and publishes them through
 * a LiveData owned by the subclass. Subclasses supply that LiveData, the current state and the
 * camera operations. Each helper wraps its input in a Camera360Action, asks the current state to
 * consume it and stores the result. Errors thrown during these updates reach the exception
 * handler, which logs them and sends a ProcessErrorAction back through the same path.
 */
package com.torritec.sdk.camera360.vm

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera360.state.Camera360Action
import com.torritec.sdk.camera360.state.Camera360Intent
import com.torritec.sdk.camera360.state.Camera360State
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseCamera360ViewModel(dispatcher: CoroutineContext = Dispatchers.IO) : BaseViewModel(dispatcher) {

    /**
     * Attached to every setAction launch, so a failure while consuming an action turns into an
     * error state instead of being rethrown.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        processError(throwable, "camera 360 error")
    }

    abstract fun takePhoto(destFile: File?, hdrEnabled: Boolean, deleteFileAfterDownload: Boolean)

    abstract fun startPreview()
    abstract fun stopPreview()

    abstract val mutableStateLiveData: MutableLiveData<Camera360State>

    abstract fun getCurrentState(): Camera360State

    abstract val deviceInfo: DeviceInfo?

    val stateLiveData: LiveData<Camera360State> get() = mutableStateLiveData

    /**
     * Uses postValue, so it may be called from any thread. The value is applied later on the main
     * thread, and if several posts arrive before then, only the last is delivered.
     */
    fun postAction(action: Camera360Action) {
        mutableStateLiveData.postValue(getCurrentState().consumeAction(action))
    }

    /**
     * Runs in viewModelScope, which dispatches on the main thread, so assigning value directly is
     * allowed. The returned Job lets callers wait for or cancel the update.
     */
    fun setAction(action: Camera360Action): Job {
        return viewModelScope.launch(coroutineExceptionHandler) {
            mutableStateLiveData.value = getCurrentState().consumeAction(action)
        }
    }

    fun log(message: String): Job {
        return setAction(Camera360Action.LogMessageAction(message))
    }

    fun processError(e: Throwable, message: String) {
        Timber.e(e.stackTraceToString())
        setAction(Camera360Action.ProcessErrorAction(TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, message, e)))
    }

    fun processDeviceInfo() {
        val info = deviceInfo
        if (info != null) {
            log(info.toString())
            setAction(Camera360Action.ProcessDeviceInfoAction(info)) ?: run {
                log("no camera360 device info")
            }
        } else {
            log("no camera360 device info")
        }
    }

    fun processCaptureImage(imageFile: File): Job {
        return setAction(Camera360Action.ProcessCapturedImageAction(imageFile))
    }

    fun showDownloadProgress(progress: Int): Job {
        return setAction(Camera360Action.ShowProgressAction(progress))
    }

    fun showMessage(@StringRes messageRes: Int) : Job{
        return setAction(Camera360Action.ShowMessageAction(messageRes))
    }

    fun hideMessage() : Job {
        return setAction(Camera360Action.ShowMessageAction(-1))
    }

    /**
     * Maps each intent to the matching abstract operation. Subclasses can override this to handle
     * more intents and call super for these three.
     */
    open fun onIntentReceived(intent: Camera360Intent) {
        when (intent) {
            is Camera360Intent.StartPreview -> startPreview()
            is Camera360Intent.StopPreview -> stopPreview()
            is Camera360Intent.TakePhoto ->
                takePhoto(intent.destFile, intent.hdrEnabled, intent.deleteFileAfterDownload)
            else -> Unit
        }
    }
}
