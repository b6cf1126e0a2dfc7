/*
 * Connects to a 360 camera through the camera SDK, runs its preview stream, takes a photo and
 * turns the camera's files into one exported panorama image at a caller-chosen path. The public
 * init stores settings and callbacks, then starts the connection. The camera-changed callback
 * loads the preview resolutions and device info before reporting the connection, so startPreview
 * only works after that. takePhoto starts a capture; the capture listener downloads the camera
 * files into tempDir, optionally merges them into an HDR image, and exports the result, which
 * exportCallback reports. All callbacks, the destination and the retry counter are shared mutable
 * fields that each call overwrites.
 */
package com.torritec.sdk.camera360.vm.service

import android.app.Application
import com.melsatra.insta360.basecamera.CameraModule
import com.melsatra.insta360.basecamera.camera.CameraType
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline
import com.melsatra.sdkcamera.InstaCameraSDK
import com.melsatra.sdkcamera.camera.InstaCameraManager
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener
import com.melsatra.sdkcamera.camera.callback.IPreviewStatusListener
import com.melsatra.sdkcamera.camera.resolution.PhotoResolution
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution
import com.melsatra.sdkmedia.InstaMediaSDK
import com.melsatra.sdkmedia.export.ExportImageParamsBuilder
import com.melsatra.sdkmedia.export.ExportUtils
import com.melsatra.sdkmedia.export.IExportCallback
import com.melsatra.sdkmedia.player.capture.CaptureParamsBuilder
import com.melsatra.sdkmedia.stitch.StitchUtils
import com.melsatra.sdkmedia.work.WorkWrapper
import com.torritec.sdk.camera360.FileDownloader
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * onCaptureProgress / onCaptureSuccess / onCaptureFailure have possibility to be invoked outside of
 * main thread! Make sure their action code is cheap or not thread sensitive
 */
internal class InstaServiceImpl(
    private val okHttpClient: OkHttpClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : InstaService {

    /**
     * Compared in the private init with CameraModule.getApplication(), so the SDKs are initialised
     * only when the module is not already bound to this application.
     */
    private var application: Application? = null
    private var previewPipeline: ICameraPreviewPipeline? = null
    /**
     * Runs the post-connection work, reconnect attempts and capture processing on the same
     * dispatcher that the withContext blocks use.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Created in init; downloaded capture files and the HDR temp file are written here by joining
     * it with File.separator and a file name.
     */
    private var tempDir: String? = null
    /**
     * Stays null until the first connection event has run requestDeviceData.
     */
    private var deviceInfo: DeviceInfo?= null

    /**
     * Set by each takePhoto and read again by exportCallback when export ends, so it always holds
     * the target of the latest takePhoto call.
     */
    private var destinationFile : File? = null
    private var hdrEnabled: Boolean = false

    private var stabilizationEnabled = false

    /**
     * Null until requestDeviceData runs; its first entry is used both to start preview and for the
     * capture params given to onStreamOpened.
     */
    private var resolutionList: List<PreviewStreamResolution>? = null
    private var onCameraConnected: (() -> Unit)? = null
    private var onCameraConnectError: ((Throwable) -> Unit)? = null

    private var onStreamOpened: ((Any) -> Unit)? = null
    private var onStreamClosed: (() -> Unit)? = null

    private var onCaptureProgress: ((Int) -> Unit)? = null
    private var onCaptureSuccess: ((File) -> Unit)? = null
    private var onCaptureFailure: ((Throwable) -> Unit)? = null

    private var onLog: ((String) -> Unit)? = null

    /**
     * One counter for both connection errors and preview start failures. With a limit of 3, the
     * post-increment check passes for 0, 1 and 2, so three retries happen and the fourth failure
     * is reported.
     */
    private var retryAttempts = 0
    /**
     * When true, the camera-side originals are deleted once export has been started.
     */
    private var deleteFileAfterDownload = true

    /**
     * Maps the camera manager's raw camera type to the CameraType enum for comparison.
     */
    private fun isX3(): Boolean {
        return CameraType.getForType(InstaCameraManager.getInstance().cameraType) == CameraType.X3
    }

    override fun getDeviceInfo(): DeviceInfo? {
        return deviceInfo
    }

    /**
     * Stores everything before calling the private init. The connected callback can fire inside
     * that call when the camera is already connected, and it needs these fields to be set.
     */
    override suspend fun init(application: Application,
                              tempDir: String,
                              stabilizationEnabled: Boolean,
                              onCameraConnected: () -> Unit,
                              onCameraConnectError: (Throwable) -> Unit,
                              onLog: (String) -> Unit) {
        retryAttempts = 0
        this.application = application
        this.tempDir = tempDir
        this.stabilizationEnabled = stabilizationEnabled
        this.onCameraConnected = onCameraConnected
        this.onCameraConnectError = onCameraConnectError
        this.onLog = onLog
        init()
    }

    /**
     * Reads only the stored fields, so onCameraConnectError can rerun it as a reconnect attempt
     * without arguments.
     */
    private suspend fun init() {
        withContext(dispatcher) {
            tempDir?.let {
                File(it).mkdirs()
            }
            // On reconnect attempts the module already holds this application, so the SDKs are not
            // initialised a second time.
            if (application != CameraModule.getApplication()) {
                InstaCameraSDK.init(application)
                InstaMediaSDK.init(application)
            }
            // When the camera is already connected, the connect event is raised by hand so device
            // data still loads and onCameraConnected still fires. Otherwise the camera is opened
            // and the event arrives later.
            if (isCameraConnected()) {
                cameraChangedCallback.onCameraStatusChanged(true)
            }
            else {
                InstaCameraManager.getInstance().openCamera(2)
            }
            InstaCameraManager.getInstance().registerCameraChangedCallback(cameraChangedCallback)
        }
    }

    /**
     * Passes the pipeline object through unchanged; its type is checked only by the camera
     * manager.
     */
    override suspend fun setPipeline(previewPipeline: Any?) {
        withContext(dispatcher) {
            InstaCameraManager.getInstance().setPipeline(previewPipeline)
        }
    }

    /**
     * Only logs and returns when the camera is disconnected or no resolutions are loaded, so
     * callers should wait for onCameraConnected.
     */
    override suspend fun startPreview(onStreamOpened: (Any) -> Unit,
                                      onStreamClosed: () -> Unit) {
        Timber.v("startPreview")
        this.onStreamOpened = onStreamOpened
        this.onStreamClosed = onStreamClosed
        if (isCameraConnected() && getDefaultResolution() != null) {
            withContext(dispatcher) {
                try {
                    // Closes any open stream first, so the new stream starts from a closed state.
                    stopPreview()
                    InstaCameraManager.getInstance()
                        .setPreviewStatusChangedListener(previewStatusChangedListener)
                    // A missing resolution is thrown inside the try, so it uses up a retry like
                    // any other start failure.
                    getDefaultResolution()?.let { res ->
                        InstaCameraManager.getInstance()
                            .startPreviewStream(res, 0)
                    } ?: throw TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, "resolution list empty")
                } catch (t: Throwable) {
                    Timber.e(t)
                    // Retries by calling itself with the same callbacks until the shared counter
                    // reaches the limit, then rethrows the last error to the caller.
                    if (retryAttempts++ < RETRY_ATTEMPTS_LIMIT) {
                        startPreview(onStreamOpened, onStreamClosed)
                    } else {
                        throw t
                    }
                }
            }
        }
        else {
            Timber.e("startPreview called but device not connected")
        }
    }

    override suspend fun stopPreview() {
        withContext(dispatcher) {
            Timber.v("stopPreview")
            previewPipeline = null
            InstaCameraManager.getInstance().closePreviewStream()
        }
    }

    /**
     * Returns once the capture has been started. Progress, the exported file or the failure arrive
     * later through captureStatusListener, processCapturedFiles and exportCallback.
     */
    override suspend fun takePhoto(destFile: File,
                                   hdrEnabled: Boolean,
                                   deleteFileAfterDownload: Boolean,
                                   onProgress: (Int) -> Unit,
                                   onSuccess: (File) -> Unit,
                                   onFailure: (Throwable) -> Unit) {
        this.destinationFile = destFile
        this.hdrEnabled = hdrEnabled
        this.deleteFileAfterDownload = deleteFileAfterDownload
        this.onCaptureProgress = onProgress
        this.onCaptureSuccess = onSuccess
        this.onCaptureFailure = onFailure
        withContext(dispatcher) {
            // Preview is closed before capturing, and no shown path reopens it.
            stopPreview()
            InstaCameraManager.getInstance().setCaptureStatusListener(captureStatusListener)
            if (hdrEnabled) {
                InstaCameraManager.getInstance().startHDRCapture(false)
            }
            else {
                InstaCameraManager.getInstance().startNormalCapture(false)
            }
        }
    }

    private fun isCameraConnected(): Boolean {
        // A connected type of -1 is treated as no connection.
        return InstaCameraManager.getInstance().cameraConnectedType != -1
    }

    /**
     * first() throws NoSuchElementException on an empty list; the result is null only while the
     * list has not been loaded.
     */
    private fun getDefaultResolution() = resolutionList?.first()

    private val cameraChangedCallback = object : ICameraChangedCallback {
        // Disconnect events (enabled false) cause no action here.
        override fun onCameraStatusChanged(enabled: Boolean) {
            Timber.v("onCameraStatusChanged $enabled")
            if (enabled) {
                // Reset on every connection, so later preview starts get the full retry budget.
                retryAttempts = 0
                scope.launch {
                    // Runs first so that resolutionList and deviceInfo are set before the caller
                    // learns of the connection.
                    requestDeviceData()
                    onCameraConnected?.invoke()
                }
            }
        }

        override fun onCameraConnectError(errorCode: Int) {
            Timber.e("onCameraConnectError error: $errorCode attempts $retryAttempts")
            // Reconnects by rerunning the private init with the stored settings. Once the limit is
            // used up, the error is passed to the caller as a TorriTecError.
            if (retryAttempts++ < RETRY_ATTEMPTS_LIMIT) {
                scope.launch {
                    init()
                }
            }
            else{
                onCameraConnectError?.invoke(TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, "camera connect error $errorCode"))
            }
        }
    }

    private suspend fun requestDeviceData() {
        withContext(dispatcher) {
            resolutionList = InstaCameraManager.getInstance()
                .getSupportedPreviewStreamResolution(0)
            onLog?.invoke("insta 360 preview resolutions ${resolutionList?.joinToString("\n") {
                "${it.width}x${it.height}-${it.fps}"
            }}")
            val type = InstaCameraManager.getInstance().cameraType
            val version = InstaCameraManager.getInstance().cameraVersion
            val serial = InstaCameraManager.getInstance().cameraSerial
            deviceInfo = DeviceInfo(type, version, serial, listOf(1))
            // A failure to set the resolution is only logged, so the connection still completes
            // and onCameraConnected still fires.
            if (isX3()) {
                onLog?.invoke("X3 device, setting resolution to 5952x2976")
                try {
                    InstaCameraManager.getInstance().setPhotoResolutionToCamera(6,
                        PhotoResolution.PHOTO_5952_2976)
                }
                catch (e: Throwable) {
                    onLog?.invoke("setPhotoResolutionToCamera for X3 failed $e")
                }
            }
        }
    }

    private val previewStatusChangedListener = object : IPreviewStatusListener {
        override fun onOpened() {
            Timber.e("preview onOpened")
            // Sets the stream encoding before handing the capture params to the caller.
            InstaCameraManager.getInstance().setStreamEncode()
            onStreamOpened?.invoke(createParams())
        }

        override fun onIdle() {
            Timber.e("preview onIdle")
            onStreamClosed?.invoke()
        }
    }

    /**
     * Receives the camera-side URLs of the new capture, logs what they are and passes them on for
     * processing off the callback thread.
     */
    private val captureStatusListener = ICaptureStatusListener { fileUrl ->
        val wrapper = WorkWrapper(fileUrl)
        onLog?.invoke("remote captured files " +
                "photo: ${wrapper.isPhoto} hdrPhoto: ${wrapper.isHDRPhoto} " +
                "panorama: ${wrapper.isPanoramaFile} supportPureShot: ${wrapper.supportPureShot()} " +
                "wxh: ${wrapper.width}x${wrapper.height} \n" +
                "${wrapper.getUrls(false).joinToString("\n")}")
        processCapturedFiles(wrapper)
    }

    private fun processCapturedFiles(workWrapper: WorkWrapper) = scope.launch(dispatcher) {
        try {
            val captured = workWrapper.getUrls(false)
            // Read once here, so export uses the destination set when this capture's processing
            // began.
            val dest = destinationFile

            // Overall progress is the integer mean of the per-file values. For example, two files
            // at 100 and 40 report 70. The keys later become the local paths that are stitched and
            // exported.
            val progresses = mutableMapOf<File, Int>()

            fun updateProgress(file: File, progress: Int) {
                val average = synchronized(progresses) {
                    progresses[file] = progress
                    progresses.values.average().toInt()
                }
                onCaptureProgress?.invoke(average)
            }

            // All downloads run at the same time, and awaitAll waits for every one; any failed
            // download ends in the catch below.
            val files = captured.map { url ->
                // Each local copy keeps the last path segment of its camera URL as its name.
                val file = File(tempDir + File.separator + getFilename(url))
                synchronized(progresses) {
                    progresses[file] = 0 // init progress
                }
                async {
                    FileDownloader(okHttpClient).downloadToFile(url, file) { progress ->
                        updateProgress(file, progress)
                    }
                }
            }.awaitAll()

            // Built from the local copies, so HDR merging and export read the downloaded files and
            // not the camera URLs.
            val wrapper = WorkWrapper(progresses.keys.map { it.absolutePath }.toTypedArray())

            val success: Boolean

            // An HDR capture is merged into a temp file in tempDir, and export is pointed at that
            // file. Otherwise success only means the capture is a photo.
            val hdrTemp: String? = if (workWrapper.isHDRPhoto) {
                val result = "${tempDir}${File.separator + HDR_TEMP_FILE}"
                success = StitchUtils.generateHDR(wrapper, result)
                result
            }
            else {
                success = workWrapper.isPhoto
                null
            }

            if (success && dest != null) {
                val params = ExportImageParamsBuilder()
                    .setExportMode(ExportUtils.ExportMode.PANORAMA)
                    .setTargetPath(dest.absolutePath)
                // Captures wider than the limit are exported at half size. For example, 11904x5952
                // becomes 5952x2976, while 5952 wide is kept as it is.
                if (workWrapper.width > PHOTO_RESOLUTION_LIMIT) {
                    params.setWidth(workWrapper.width / 2)
                    params.setHeight(workWrapper.height / 2)
                }
                hdrTemp?.let {
                    params.setUrlForExport(it)
                }
                // Export reports through exportCallback. Deletion of the camera originals is
                // requested right after starting export, without waiting for export to finish.
                ExportUtils.exportImage(wrapper, params, exportCallback)
                if (deleteFileAfterDownload) {
                    deleteFiles(captured)
                }
            }
            else {
                // Also reached when no destination is set; the catch below turns it into
                // onCaptureFailure.
                throw TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, "image conversion fail")
            }
        } catch (t: Throwable) {
            onCaptureFailure?.invoke(t)
        }
    }

    /**
     * Returns the text after the last separator, so "/DCIM/a.jpg" gives "a.jpg", and a path with
     * no separator is returned whole.
     */
    private fun getFilename(path: String): String {
        var index = path.lastIndexOf(File.separator)
        return if (index == -1) path else path.substring(index + 1)
    }

    /**
     * The camera-side URLs are wrapped again only to obtain their delete URLs. The outcome is only
     * logged and never reaches the capture callbacks.
     */
    private suspend fun deleteFiles(fileUrlList: Array<String>) = withContext(dispatcher) {
        launch {
            InstaCameraManager.getInstance().deleteFileList(WorkWrapper(fileUrlList)
                .getUrlsForDelete().toList(),
                object : ICameraOperateCallback {
                    override fun onSuccessful() {
                        Timber.v("files deleted ${fileUrlList.joinToString("\n")}}")
                    }

                    override fun onFailed() {
                        Timber.e("files delete fail ${fileUrlList.joinToString("\n")}")
                    }

                    override fun onCameraConnectError() {
                        Timber.e("files delete connection error ${fileUrlList.joinToString("\n")}")
                    }
                })
        }
    }

    /**
     * Collects the camera's type, offsets, selfie flag, gyro timestamp, battery type, the
     * stabilisation setting and the first preview resolution, and hands them to onStreamOpened.
     */
    private fun createParams() = CaptureParamsBuilder()
        .setCameraType(InstaCameraManager.getInstance().cameraType)
        .setMediaOffset(InstaCameraManager.getInstance().mediaOffset)
        .setMediaOffsetV2(InstaCameraManager.getInstance().mediaOffsetV2)
        .setMediaOffsetV3(InstaCameraManager.getInstance().mediaOffsetV3)
        .setCameraSelfie(InstaCameraManager.getInstance().isCameraSelfie)
        .setGyroTimeStamp(InstaCameraManager.getInstance().gyroTimeStamp)
        .setBatteryType(InstaCameraManager.getInstance().batteryType)
        .setStabEnabled(stabilizationEnabled)
        .apply {
            getDefaultResolution()?.apply {
                setResolutionParams(width, height, fps)
            }
        }

    /**
     * Reports the current destinationFile on success. Export progress and cancel are ignored, so
     * onCaptureProgress only covers the download phase.
     */
    private val exportCallback = object : IExportCallback {
        override fun onSuccess() {
            destinationFile?.let { file ->
                onLog?.invoke("exported file size ${file.length()}")
                onCaptureSuccess?.invoke(file)
            } ?: onCaptureFailure?.invoke(TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, "empty destination file"))
        }

        override fun onFail(errorCode: Int, errorMsg: String) {
            onLog?.invoke("export image fail: $errorCode error: $errorMsg")
            onCaptureFailure?.invoke(TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, "export image fail $errorCode $errorMsg"))
        }

        override fun onProgress(progress: Float) = Unit
        override fun onCancel() = Unit
    }

    companion object {
        /**
         * Captures wider than this many pixels are exported at half width and height.
         */
        private const val PHOTO_RESOLUTION_LIMIT = 6080
        private const val HDR_TEMP_FILE = "hdr_temp.jpg"
        private const val RETRY_ATTEMPTS_LIMIT = 3
    }
}
