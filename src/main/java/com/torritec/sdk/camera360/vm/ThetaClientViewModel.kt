/*
 * Runs a 360 camera through ThetaClientService, and all of its work is launched on viewModelScope.
 * On construction it initializes the service with ipAddresses, reads the device info and starts a
 * live preview, showing a waiting message until that chain finishes. The preview is one job held
 * in previewJob: it decodes each streamed frame into a bitmap and posts it as an action on the
 * main thread, and failures other than cancellation restart it up to a shared retry limit. Taking
 * a photo stops the preview first, then reports download progress, the processed file or errors
 * through the base view model's helpers.
 */
package com.torritec.sdk.camera360.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera360.state.Camera360State
import com.torritec.sdk.camera360.state.ThetaClientAction
import com.torritec.sdk.camera360.state.ThetaClientState
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.camera360.vm.service.ThetaClientService
import io.ktor.utils.io.streams.inputStream
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import timber.log.Timber

class ThetaClientViewModel internal constructor(
    private val ipAddresses: String,
    private val thetaClientService: ThetaClientService,
    dispatcher: CoroutineContext = Dispatchers.IO,
) : BaseCamera360ViewModel(dispatcher) {

    /**
     * getCurrentState depends on this initial value being a ThetaClientState.
     */
    override val mutableStateLiveData: MutableLiveData<Camera360State> = MutableLiveData(
        ThetaClientState()
    )

    override var deviceInfo: DeviceInfo? = null
        private set

    private var previewJob: Job? = null
    /**
     * This counts preview restarts and is reset only in initThetaClient, so the count builds up
     * over every restart in the view model's life.
     */
    private var retryAttempts = 0

    init {
        initThetaClient()
    }

    /***
     * Initialize the theta client, then read the device info and start the live preview
     */
    private fun initThetaClient() {
        // These runCatching blocks only catch failures while launching; exceptions thrown inside
        // the coroutine go to coroutineExceptionHandler instead.
        kotlin.runCatching {
            Timber.v("initThetaClient")
            retryAttempts = 0
            kotlin.runCatching {
                showMessage(R.string.waiting_for_theta)
                // The order matters: init must come before getDeviceInfo, deviceInfo is stored
                // before processDeviceInfo runs, and the message is hidden only once the preview
                // has started.
                viewModelScope.launch(dispatcher + coroutineExceptionHandler) {
                    thetaClientService.init(ipAddresses)
                    deviceInfo = thetaClientService.getDeviceInfo()
                    processDeviceInfo()
                    startPreview()
                    hideMessage()
                }
            }.onFailure {
                showMessage(R.string.error_starting_live_preview)
                processError(it, "ThetaRepository initialisation fail")
            }
        }.onFailure {
            processError(it, "theta client error")
            showMessage(R.string.error_general)
        }
    }

    internal fun previewFrame(frame: Bitmap) {
        setAction(ThetaClientAction.PreviewFrameAction(frame))
    }

    @Synchronized
    override fun startPreview() {
        Timber.v("startPreview")
        // Cancelling any running job keeps at most one preview collector alive.
        if (previewJob != null) {
            stopPreview()
        }

        previewJob = viewModelScope.launch(dispatcher + coroutineExceptionHandler) {
            runCatching {
                var bitmapToRecycle: Bitmap? = null
                // A null stream ends the job quietly, with no retry and no error.
                val previewStream = thetaClientService.livePreview ?: return@launch
                previewStream.collect {
                    // After stopPreview cancels the job, this throws a cancellation that ends the
                    // collection.
                    ensureActive()
                    val stream = it.inputStream()
                    stream.use {
                        val frame = BitmapFactory.decodeStream(
                            stream,
                            null,
                            BitmapFactory.Options().apply {
                                inMutable = true
                            }
                        ) ?: return@use

                        // bitmapToRecycle holds the frame shown last, so each frame is recycled
                        // once the next one is shown; when B arrives, B is shown, A is recycled
                        // and B is kept.
                        viewModelScope.launch(Dispatchers.Main) {
                            previewFrame(frame)
                            bitmapToRecycle?.let { bitmap ->
                                if (!bitmap.isRecycled) {
                                    bitmap.recycle()
                                }
                            }
                            bitmapToRecycle = frame
                        }
                    }
                    // This also runs when decoding returns null, because return@use leaves only
                    // the use block.
                    it.close()
                }
            }.onFailure {
                // Cancellation comes from stopPreview or a restart, so it is only logged and never
                // retried.
                if (it is CancellationException) {
                    Timber.v(it)
                } else {
                    Timber.e(it)
                    // The increment happens after the comparison, so failures at counts 0, 1 and 2
                    // restart the preview (three retries) and the fourth failure reports an error.
                    if (retryAttempts++ < RETRY_ATTEMPTS_LIMIT) {
                        startPreview()
                    } else {
                        processError(it, "preview error")
                    }
                }
            }
        }
    }

    @Synchronized
    override fun stopPreview() {
        Timber.v("stopPreview")
        previewJob?.let {
            kotlin.runCatching { it.cancel() }
            previewJob = null
        }
    }

    override fun takePhoto(
        destFile: File?,
        hdrEnabled: Boolean,
        deleteFileAfterDownload: Boolean
    ) {
        Timber.v("takePhoto")
        // With no destination nothing happens and the preview keeps running.
        destFile ?: return
        stopPreview()
        // No dispatcher is passed here, so this uses viewModelScope's own dispatcher rather than
        // the injected one.
        viewModelScope.launch(coroutineExceptionHandler) {
            kotlin.runCatching {
                showMessage(R.string.processing_photo)
                thetaClientService.takePhoto(
                    destFile = destFile,
                    hdrEnabled = hdrEnabled,
                    deleteFileAfterDownload = deleteFileAfterDownload,
                    onProgress = { percent -> showDownloadProgress(percent) },
                    onSuccess = { file -> processCaptureImage(file) },
                    onFailure = { error ->
                        processError(error, "capturing image")
                        showMessage(R.string.error_taking_picture)
                    }
                )
            }.onFailure {
                processError(it, "capturing image")
                showMessage(R.string.error_taking_picture)
            }
        }
    }

    override fun getCurrentState(): ThetaClientState {
        // Falls back to a fresh ThetaClientState when the value is null or of another type.
        return mutableStateLiveData.value as? ThetaClientState ?: ThetaClientState()
    }

    companion object {
        private const val RETRY_ATTEMPTS_LIMIT = 3
    }
}
