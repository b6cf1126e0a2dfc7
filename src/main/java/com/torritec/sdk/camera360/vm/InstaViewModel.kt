/*
 * Drives an Insta360 camera through InstaService and publishes results into the base class's
 * Camera360State live data, seeded with an InstaState. Intents arrive through onIntentReceived:
 * InitInsta starts the service, and its ready callback stores device info and starts the preview,
 * while SetPreviewPipeline hands the preview pipeline to the service. Stream open and close events
 * come back from the service as actions, and photos are written to a caller-given file, with
 * progress and success passed to base-class handlers. Each service call runs in its own
 * viewModelScope coroutine, so none of them waits for another.
 */
package com.torritec.sdk.camera360.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera360.state.Camera360Intent
import com.torritec.sdk.camera360.state.Camera360State
import com.torritec.sdk.camera360.state.InstaAction
import com.torritec.sdk.camera360.state.InstaIntent
import com.torritec.sdk.camera360.state.InstaState
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.camera360.vm.service.InstaService
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class InstaViewModel internal constructor(
        private val instaService: InstaService,
        dispatcher: CoroutineContext = Dispatchers.IO,
) : BaseCamera360ViewModel(dispatcher) {

    /**
     * Assigned only in the init ready callback, so it stays null until the service reports ready.
     */
    override var deviceInfo: DeviceInfo? = null
        private set

    override val mutableStateLiveData =
            MutableLiveData<Camera360State>(InstaState())

    /**
     * An empty live data value yields a fresh default InstaState rather than null.
     */
    override fun getCurrentState() = mutableStateLiveData.value as InstaState? ?: InstaState()

    private fun initInsta(application: Application, tempDir: String) {
        Timber.v("init Insta360")
        showMessage(R.string.waiting_for_360_camera)
        viewModelScope.launch(coroutineExceptionHandler) {
            // In onReady, deviceInfo is assigned before processDeviceInfo and startPreview run, so
            // both see the ready device's info.
            instaService.init(application, tempDir,
                    onCameraConnected = {
                        deviceInfo = instaService.getDeviceInfo()
                        processDeviceInfo()
                        startPreview()
                    },
                    onCameraConnectError = {
                        showMessage(R.string.error_starting_live_preview)
                        processError(it, "Insta360 initialisation fail")
                    },
                    onLog = {
                        log(it)
                    }
            )
        }
    }

    private fun notifyPreviewStreamClosed() = setAction(InstaAction.StreamClosedAction)

    private fun notifyPreviewStreamOpened(params: Any) =
            setAction(InstaAction.StreamOpenedAction(params))

    private fun setPipeline(previewPipeline: Any?) {
        // A null pipeline leaves the current message shown but is still passed on to the service.
        if (previewPipeline != null) hideMessage()
        viewModelScope.launch {
            // Any failure from the service here is reported with a message, as in startPreview.
            runCatching {
                instaService.setPipeline(previewPipeline)
            }.onFailure {
                showMessage(R.string.error_starting_live_preview)
                processError(it, "preview pipeline error")
            }
        }
    }

    override fun onIntentReceived(intent: Camera360Intent) {
        // Only exceptions thrown while dispatching land in onFailure; work inside the launched
        // coroutines fails through its own handlers instead.
        kotlin.runCatching {
            when (intent) {
                is InstaIntent.InitInsta -> initInsta(intent.application, intent.tempDir)
                is InstaIntent.SetPreviewPipeline -> setPipeline(intent.previewPipeline)
                else -> super.onIntentReceived(intent)
            }
        }.onFailure {
            processError(it, "camera 360 error")
            showMessage(R.string.error_general)
        }
    }

    override fun startPreview() {
        Timber.v("startPreview")
        viewModelScope.launch {
            try {
                // The method references let the service report stream events, which become actions
                // for observers.
                instaService.startPreview(::notifyPreviewStreamOpened, ::notifyPreviewStreamClosed)
            } catch (e: Throwable) {
                showMessage(R.string.error_starting_live_preview)
                processError(e, "preview error")
            }
        }
    }

    override fun stopPreview() {
        Timber.v("stopPreview")
        viewModelScope.launch {
            runCatching {
                instaService.stopPreview()
            }
        }
    }

    override fun takePhoto(destFile: File?, hdrEnabled: Boolean, deleteFileAfterDownload: Boolean) {
        Timber.v("takePhoto")
        // A null destination makes the call a no-op, with no message shown.
        destFile ?: return
        viewModelScope.launch(coroutineExceptionHandler) {
            showMessage(R.string.processing_photo)
            instaService.takePhoto(destFile, hdrEnabled, deleteFileAfterDownload,
                    onProgress = ::showDownloadProgress,
                    onSuccess = ::processCaptureImage,
                    onFailure = {
                        processError(it, "processing captured image")
                        showMessage(R.string.error_processing_picture)
                    }
            )
        }
    }

}
