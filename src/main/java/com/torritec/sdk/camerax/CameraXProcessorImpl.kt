/*
 * Runs a CameraX camera session for an activity. It binds a preview, either still capture or video
 * capture, and optional frame analysis to a lifecycle, then adds Camera2 capture-request options
 * for focus, exposure, white balance, frame rate and stabilization. init ends any earlier session,
 * stores the view, lifecycle and mode, creates an executor and posts startPreview. startPreview
 * then gets the camera provider without blocking, binds the use-case group and reports readiness
 * through a preview stream-state observer. The manual-control fields are shared state:
 * configCaptureModes reads all of them whenever a setter applies settings again to the bound
 * camera.
 */
package com.torritec.sdk.camerax

import android.content.Context
import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.ColorSpaceTransform
import android.hardware.display.DisplayManager
import android.util.Rational
import android.util.Size
import android.view.Display
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.torritec.sdk.camerax.managers.SliderValuesManager
import com.torritec.sdk.camerax.managers.ZoomValuesManagerImpl
import com.torritec.sdk.camerax.managers.hardware.HardwareInfoManager
import com.torritec.sdk.camera2.CameraUtils

import java.io.File
import java.net.URI
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * isImageAnalysisEnabled is read only while use cases are built, so a change takes effect at the
 * next bind. isUltraResolutionEnabled selects UHD video and, together with analysis and video
 * mode, the preview-analysis path.
 */
class CameraXProcessorImpl(
    val activity: FragmentActivity,
    var isImageAnalysisEnabled: Boolean,
    private val hardwareInfoManager: HardwareInfoManager,
    private val isUltraResolutionEnabled: Boolean = false
) : CameraProcessor {

    companion object {
        /**
         * Size of the pool created in init. It runs the image analyzer, the video Recorder and the
         * still-capture callbacks.
         */
        private const val THREADS_NUMBER = 4
        /**
         * A tap-to-focus metering action is cancelled automatically after this many seconds.
         */
        private const val FOCUS_METERING_DURATION_SEC = 3L
        /**
         * Used as both the lower and the upper bound of the AE target FPS range, which pins video
         * to a constant rate.
         */
        private const val VIDEO_FPS = 30

        /**
         * createUseCaseGroup compares ratios by exact Double equality, so only these exact values
         * pick a matching strategy. Any other value gets 4:3 resolution plus a cropping viewport.
         */
        private const val RATIO_4_3 = 4.0 / 3.0
        private const val RATIO_16_9 = 16.0 / 9.0

        /**
         * Target size for the analysis stream. The closest-lower-then-higher rule picks the
         * nearest size at or below it, or else the next larger one.
         */
        private val IMAGE_ANALYSIS_SIZE = Size(640, 480)

        /**
         * Name of the SharedPreferences file passed to ZoomValuesManagerImpl.
         */
        private const val KEY_ZOOM_PREFS = "KEY_ZOOM_PREFS"
    }

    // Live Frames
    private val liveFrames by lazy { MutableLiveData<ImageProxy>() }
    /**
     * Receives Unit when the preview reaches STREAMING on the preview-analysis path. On that path
     * no ImageAnalysis use case is bound.
     */
    private val previewImageAnalysisLiveData = MutableLiveData<Unit>()

    // CameraX UseCases
    private var previewUseCase: Preview? = null
    /**
     * Null when analysis is disabled or the preview-analysis path is active. It is rebuilt at
     * every bind.
     */
    private var imageAnalyzerUseCase: ImageAnalysis? = null
    /**
     * After each bind exactly one of imageCaptureUseCase and videoCaptureUseCase is non-null,
     * chosen by captureVideo.
     */
    private var imageCaptureUseCase: ImageCapture? = null
    private var videoCaptureUseCase: VideoCapture<Recorder>? = null

    /**
     * Set by init and cleared by shutdown. While it is null, binding, preview start and surface
     * setup do nothing.
     */
    private var previewView: PreviewView? = null
    /**
     * Id of the display that holds the preview, recorded in startPreview. It stays -1 until then,
     * so display-change events are ignored before the first post runs.
     */
    private var displayId: Int = -1

    // CameraX
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Must be set by init before startPreview runs, because the coroutine launch and
     * bindToLifecycle both read it.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Kept so that openCamera can restart the preview with the same readiness callback after the
     * camera id changes.
     */
    private var onCameraReady: ((
        cameraId: String?,
        isStreaming: Boolean,
        sliderValuesManager: SliderValuesManager
    ) -> Unit)? = null

    /**
     * Consulted only while cameraId is null.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    /**
     * Read back from the bound camera after each bind, and replaced by openCamera. A non-null id
     * makes the next selector choose that exact camera.
     */
    private var cameraId: String? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Registered with observeForever, so shutdown has to remove it explicitly.
     */
    private var onCameraReadyObserver: Observer<PreviewView.StreamState>? = null
    /**
     * Set by startRecordingVideo. It is cleared only when a recording finalizes with an error.
     */
    private var currentRecording: Recording? = null
    /**
     * Set at init. True binds VideoCapture and applies the FPS and stabilization keys; false binds
     * ImageCapture.
     */
    private var captureVideo: Boolean = false
    private var videoCallback: CameraProcessor.VideoCallback? = null

    // Capture values
    private var iso: Int = 0
    private var focusDiopter: Float = 0f
    private var shutterSpeed: Long = 0
    private var flashOn: Boolean = false
    private var whiteBalanceTemp: Int = 0
    private var isAutoFocusContinuous: Boolean = true
    private var isAutoExposure: Boolean = true
    private var isAWBOn: Boolean = true
    private var manualFocusMode: Boolean = false
    private var manualExposureMode: Boolean = false
    private var manualWhiteBalanceMode: Boolean = false
    /**
     * setColorSpaceTransform may overwrite this with the hardware manager's hardcoded matrix when
     * it is null or equals the known-bad value.
     */
    var colorSpaceTransform: ColorSpaceTransform? = null
    var currentSensorIso: Int = 0
    var currentSensorFocusDiopter: Float = 0f
    var currentSensorShutterSpeed: Long = 0
    var currentSensorWhiteBalanceTemp: Int = 0
    /**
     * Requested flag only. Stabilization is turned on only if the camera also lists
     * CONTROL_VIDEO_STABILIZATION_MODE_ON.
     */
    private var isVideoStabilizationOn: Boolean = true
    /**
     * init forces this to 16:9 in video mode.
     */
    private var targetAspectRatio: Double = RATIO_4_3
    /**
     * Last clamped value stored by setZoomFactor. getZoomFactor reads the live camera zoom state
     * instead.
     */
    private var zoomFactor: Float = 1f
    private var pinchToZoomGestureEnabled: Boolean = true

    /**
     * Created on first access and never recreated. Its min, max and start ratio come from whatever
     * camera is bound at that moment. With no camera, the range is 0 to 0 and the start ratio is
     * 1.
     */
    private val zoomValuesManager: SliderValuesManager by lazy {
        createZoomValuesManager()
    }

    /**
     * Used to register displayListener in init and to unregister it in shutdown.
     */
    private val displayManager: DisplayManager by lazy {
        activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Events for other displays are ignored: the listener compares the event id with displayId
     * before it copies the preview display's rotation.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
        }

        override fun onDisplayChanged(displayId: Int) {
            previewView?.let {
                // Keep capture and analysis rotation in sync with the display
                if (displayId == this@CameraXProcessorImpl.displayId) {
                    imageCaptureUseCase?.targetRotation = it.display.rotation
                    imageAnalyzerUseCase?.targetRotation = it.display.rotation
                }
            }
        }

        override fun onDisplayRemoved(displayId: Int) {
        }
    }

    /**
     * Runs on the main executor passed to start() and turns recorder events into videoCallback
     * calls.
     */
    private val recordingListener = Consumer<VideoRecordEvent> { event ->
        if (event is VideoRecordEvent.Start) {
            Timber.d("video capture started")
            videoCallback?.onCaptureStart()
        } else if (event is VideoRecordEvent.Finalize) {
            // onCaptureStop fires for every finalize, successful or not, before the error check.
            videoCallback?.onCaptureStop()

            val finalize = event
            val error = finalize.error
            // On error, onError is called only if the event carries a cause. The recording handle
            // is then closed and dropped.
            if (error != VideoRecordEvent.Finalize.ERROR_NONE) {
                Timber.d("video capture ends with error: $error")
                val cause = finalize.cause
                cause?.let {
                    videoCallback?.onError(it)
                }
                currentRecording?.close()
                currentRecording = null
            } else {
                val outputResults = finalize.outputResults
                Timber.d("video capture succeeded: ${outputResults.outputUri}")
                // FileOutputOptions produces a file Uri, so converting it through java.net.URI
                // gives back the File that was written.
                videoCallback?.onMediaReady(File(URI(outputResults.outputUri.toString())))
            }
        }
    }

    /**
     * Both callbacks receive this processor and are attached to the Preview use case through
     * Camera2Interop.
     */
    private val stateCallback = StateCallback(this)

    private val captureCallback = CaptureCallback(this)

    /**
     * Returns without binding while the PreviewView has no display, because createUseCaseGroup
     * reads display.rotation.
     */
    private fun bindCameraUseCases() {
        previewView?.let { preview ->
            if (preview.display == null) {
                return
            }
            val cameraSelector = createCameraSelector()
            try {
                // The first attempt includes Preview. If the device rejects the combination with
                // IllegalArgumentException, the group is rebuilt without Preview and bound again.
                // A failure of that second attempt propagates to the caller.
                bindUseCaseGroup(preview, cameraSelector, createUseCaseGroup(preview, true))
            } catch (exception: IllegalArgumentException) {
                Timber.e(exception)
                // If binding failed, retry using preview emulation
                bindUseCaseGroup(preview, cameraSelector, createUseCaseGroup(preview, false))
            }
        }
    }

    /**
     * Binds the group, then records the chosen camera, applies request options and wires touch
     * handling, in that order.
     */
    private fun bindUseCaseGroup(
        preview: PreviewView,
        cameraSelector: CameraSelector,
        useCaseGroup: UseCaseGroup
    ) {
        // Unbinding first means a rebind from openCamera or a new init replaces the earlier use
        // cases instead of adding to them.
        cameraProvider?.unbindAll()
        camera = cameraProvider?.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            useCaseGroup
        )
        camera?.run {
            // Stores the id of the camera actually chosen, so later selectors and the ready
            // callback refer to it.
            cameraId =
                Camera2CameraInfo.from(this.cameraInfo).cameraId
            // Camera2 options can only be applied after binding, because Camera2CameraControl
            // works on the bound camera.
            configCaptureModes(this)
        }
        setupZoomAndTapToFocus(preview, camera)

        // The surface provider is set after binding. It is set even when preview emulation left
        // Preview out of the group.
        previewUseCase?.setSurfaceProvider(previewView?.surfaceProvider)
    }

    /**
     * Builds the whole set of Camera2 request options from the current fields on every call.
     * setCaptureRequestOptions replaces earlier options, so each setter has to send all of them
     * again, not only its own key.
     */
    private fun configCaptureModes(camera: Camera) {
        camera.run {
            // Applies the current zoom ratio again, taken from the camera zoom state or the zoom
            // manager, so the zoom survives a rebind.
            cameraControl.setZoomRatio(getZoomFactor())

            val videoStabilizationModes = Camera2CameraInfo.from(cameraInfo).getCameraCharacteristic(
                CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES
            )
            // True only if stabilization is requested and the camera lists MODE_ON. For example,
            // requested true with available modes [OFF] gives false, so OFF is sent.
            val isVideoStabilizationAvailable =
                isVideoStabilizationOn && videoStabilizationModes?.contains(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) == true

            val camera2CameraControl = Camera2CameraControl.from(cameraControl)
            val optionsBuilder = CaptureRequestOptions.Builder()
            setFocus(optionsBuilder)
            setExposure(optionsBuilder)
            setWhiteBalance(optionsBuilder)
            // The FPS and stabilization keys are set only for video sessions.
            if (captureVideo) {
                setFrameRate(optionsBuilder)
                setVideoStabilization(optionsBuilder, isVideoStabilizationAvailable)
            }
            camera2CameraControl.setCaptureRequestOptions(optionsBuilder.build())
        }
    }

    private fun createCameraSelector(): CameraSelector {
        val builder = CameraSelector.Builder()
        // Use camera id if it's not null, otherwise use lensFacing

        cameraId?.run {
            // A set cameraId takes priority over lensFacing. The filter keeps only cameras whose
            // Camera2 id equals the field when the filter runs.
            builder.addCameraFilter {
                it.filter { camInfo -> cameraId == Camera2CameraInfo.from(camInfo).cameraId }
            }
        } ?: run {
            builder.requireLensFacing(lensFacing)
        }

        return builder.build()
    }

    /**
     * Builds new use cases on every call and stores them in the fields, replacing those of the
     * previous bind. When addPreviewUseCase is false, Preview is still built but left out of the
     * group.
     */
    private fun createUseCaseGroup(
        preview: PreviewView,
        addPreviewUseCase: Boolean
    ): UseCaseGroup {

        // Callers make sure the display is non-null before this call.
        val rotation = preview.display.rotation

        // Exact matches only: a ratio of 1.5 gets the 4:3 strategy here and a viewport below.
        val resAspectRatio = when (getTargetAspectRatio()) {
            RATIO_4_3 -> {
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            }
            RATIO_16_9 -> {
                AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
            }
            else -> {
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            }
        }

        val resolutionSelectorBuilder = ResolutionSelector.Builder().setAspectRatioStrategy(resAspectRatio)
        // For other aspect ratios, crop with a viewport sized from the window height

        var viewPort = when (targetAspectRatio) {
            RATIO_4_3 -> null

            RATIO_16_9 -> null

            else -> {
                // Crops with a viewport only for ratios other than 4:3 and 16:9. Width is ratio ×
                // window height: a ratio of 1.5 with a 2000 px window gives Rational(3000, 2000).
                var realWindowHeight = this.getWindowHeight()
                val targetHeight = realWindowHeight
                var targetWidth = (targetAspectRatio * targetHeight).toInt()
                ViewPort.Builder(Rational(targetWidth, targetHeight), rotation).build()
            }
        }

        // The Camera2 session and capture callbacks live on Preview. They are therefore active
        // only when Preview is in the bound group.
        previewUseCase = Preview.Builder().apply {
            setTargetRotation(rotation)
            setResolutionSelector(
                resolutionSelectorBuilder.build()
            )
            Camera2Interop.Extender(this).apply {
                setSessionStateCallback(stateCallback)
                setSessionCaptureCallback(captureCallback)
            }
        }.build()

        // The preview-analysis check comes first, so ultra-resolution video never binds a separate
        // analysis stream.
        imageAnalyzerUseCase = when {
            usePreviewAnalysis() -> {
                null
            }

            !isImageAnalysisEnabled -> {
                null
            }

            else -> {
                // Frames are YUV_420_888 and start at rotation 0 until displayListener updates
                // targetRotation. KEEP_ONLY_LATEST drops new frames while the analyzer still holds
                // one.
                ImageAnalysis.Builder().apply {
                    setTargetRotation(Surface.ROTATION_0)
                    setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                    setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    setResolutionSelector(
                        ResolutionSelector.Builder().apply {
                            setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                            setResolutionStrategy(
                                ResolutionStrategy(
                                    IMAGE_ANALYSIS_SIZE,
                                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                                )
                            )
                        }.build()
                    )
                }.build()
            }
        }

        if (captureVideo) {
            // Requests UHD with ultra resolution and FHD otherwise. If the requested quality is
            // unsupported, the fallback takes the nearest quality below FHD, or else one above it.
            val qualitySelector = if (isUltraResolutionEnabled) {
                QualitySelector.from(Quality.UHD, FallbackStrategy.lowerQualityOrHigherThan(Quality.FHD))
            } else {
                QualitySelector.from(Quality.FHD, FallbackStrategy.lowerQualityOrHigherThan(Quality.FHD))
            }
            // Recorder work runs on cameraExecutor, which init must already have created.
            val recorder = Recorder.Builder().setExecutor(cameraExecutor)
                .setQualitySelector(qualitySelector)
                .build()

            videoCaptureUseCase = VideoCapture.withOutput(recorder)
            imageCaptureUseCase = null
        } else {
            // A hardware check on hardwareInfoManager chooses minimum-latency mode; otherwise
            // capture favours quality. The shared selector builder gets the highest-resolution
            // strategy only here, after Preview was built from it, so Preview keeps only the
            // aspect strategy.
            imageCaptureUseCase = ImageCapture.Builder()
                .setCaptureMode(if (hardwareInfoManager.isSamsungS23OrHigher()) ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY else ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setResolutionSelector(
                    resolutionSelectorBuilder.setResolutionStrategy(
                        ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY
                    ).setAllowedResolutionMode(
                        ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE
                    ).build()
                ).setTargetRotation(rotation).setFlashMode(getFlashMode()).build()

            videoCaptureUseCase = null
        }

        // Assembles the group in the order shown. Use cases left null by the steps above are
        // skipped.
        val builder = UseCaseGroup.Builder().apply {
            if (addPreviewUseCase) {
                previewUseCase?.let {
                    addUseCase(it)
                }
            } else {
                Timber.w("Using preview emulation")
            }
            imageCaptureUseCase?.let {
                addUseCase(it)
            }
            videoCaptureUseCase?.let {
                addUseCase(it)
            }
            // When present, the viewport crops every use case in the group to the same field of
            // view.
            viewPort?.let {
                setViewPort(it)
            }
            imageAnalyzerUseCase?.let {
                addUseCase(it)
            }
        }

        return builder.build()
    }

    /**
     * Both zoom bounds fall back to 0 and the current ratio to 1.0 when no camera or zoom state is
     * available yet.
     */
    private fun createZoomValuesManager(): SliderValuesManager {
        return ZoomValuesManagerImpl(
            activity.getSharedPreferences(KEY_ZOOM_PREFS, Context.MODE_PRIVATE),
            getMinZoomLevel(),
            getMaxZoomLevel(),
            camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1.0f
        )
    }

    /**
     * Null when no camera is bound or the camera does not support exposure compensation.
     */
    private fun getExpCompRange(): android.util.Range<Int>? {
        return camera?.cameraInfo?.exposureState?.takeIf { it.isExposureCompensationSupported }
            ?.exposureCompensationRange
    }

    /**
     * Maps flashOn to ON or OFF only. AUTO is never produced.
     */
    private fun getFlashMode() =
        if (getFlashOn()) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

    /**
     * Uses the current window bounds on API 30 and above, and the deprecated default-display size
     * before that.
     */
    private fun getWindowHeight(): Int {
        return if (android.os.Build.VERSION.SDK_INT >= 30) {
            activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            val point = Point()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getSize(point)
            point.y
        }
    }

    /**
     * Only applies when the hardware check on hardwareInfoManager passes. In that case the stored
     * transform is replaced as needed and then sent.
     */
    private fun setColorSpaceTransform(builder: CaptureRequestOptions.Builder) {
        if (hardwareInfoManager.isPixel6OrHigher()) {
            // Replace a missing or known-bad transform with the hardcoded one
            if (colorSpaceTransform == null || colorSpaceTransform == HardwareInfoManager.BAD_COLOR_SPACE_TRANSFORM) {
                colorSpaceTransform = HardwareInfoManager.HARDCODED_COLOR_SPACE_TRANSFORM
            }
            builder.setCaptureRequestOption(
                CaptureRequest.COLOR_CORRECTION_TRANSFORM,
                colorSpaceTransform
            )
        }
    }

    /**
     * Auto mode resets the compensation index to 0 through setExpComp, which acts on the camera
     * directly rather than through the builder, and sets no AE mode, so CameraX's AE and the
     * ImageCapture flash mode decide the flash. Manual mode turns AE off and sends iso and
     * shutterSpeed as sensitivity and exposure time.
     */
    private fun setExposure(builder: CaptureRequestOptions.Builder) {
        if (!getManualExposureMode()) {
            setExpComp(0)
        } else {
            builder.setCaptureRequestOption(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_OFF
            )
            builder.setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, getIso())
            builder.setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, getShutterSpeed())
        }
    }

    /**
     * Manual focus turns AF off and sends focusDiopter as the lens focus distance. Otherwise no AF
     * key is set.
     */
    private fun setFocus(builder: CaptureRequestOptions.Builder) {
        if (getManualFocusMode()) {
            builder.setCaptureRequestOption(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF
            )
            builder.setCaptureRequestOption(
                CaptureRequest.LENS_FOCUS_DISTANCE,
                getFocusDiopter()
            )
        }
    }

    /**
     * With VIDEO_FPS 30, the range is [30, 30].
     */
    private fun setFrameRate(optionsBuilder: CaptureRequestOptions.Builder) {
        optionsBuilder.setCaptureRequestOption(
            CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
            android.util.Range(
                VIDEO_FPS,
                VIDEO_FPS
            )
        )
    }

    private fun setVideoStabilization(
        optionsBuilder: CaptureRequestOptions.Builder,
        isVideoStabilizationAvailable: Boolean
    ) {
        optionsBuilder.setCaptureRequestOption(
            CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
            if (isVideoStabilizationAvailable) CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON else CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF
        )
    }

    /**
     * awbMode true means AWB is switched off; it holds when isAWBOn is false or manual mode is on.
     * For example, AWB on together with manual mode still sends OFF, so the manual gains apply.
     */
    private fun setWhiteBalance(builder: CaptureRequestOptions.Builder) {
        val awbMode = !isAWBOn() || getManualWhiteBalanceMode()

        builder.setCaptureRequestOption(
            CaptureRequest.CONTROL_AWB_MODE,
            if (awbMode) CaptureRequest.CONTROL_AWB_MODE_OFF else CaptureRequest.CONTROL_AWB_MODE_AUTO
        )

        if (getManualWhiteBalanceMode()) {
            builder.setCaptureRequestOption(
                CaptureRequest.COLOR_CORRECTION_MODE,
                CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX
            )
            setColorSpaceTransform(builder)
            // The white-balance temperature is turned into per-channel RGGB gains by CameraUtils.
            val rggbChannelVector =
                CameraUtils.convertTemperatureToRggb(getWhiteBalanceTemp())
            builder.setCaptureRequestOption(
                CaptureRequest.COLOR_CORRECTION_GAINS,
                rggbChannelVector
            )
        }
    }

    // region Pipeline setup

    internal fun setupCamera(onCameraReady: (String?, Boolean, SliderValuesManager) -> Unit) {
        // The listener runs on the main executor, which bindToLifecycle requires.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)

        cameraProviderFuture.addListener(
            {
                // CameraProvider
                cameraProvider = cameraProviderFuture.get()
                // Binding first ensures cameraId and zoom state are set when the observer reads
                // them.
                bindCameraUseCases()

                // Fires on every stream-state change, so onCameraReady and setAnalyzer can run
                // many times. isStreaming is true for both STREAMING and IDLE.
                val observer = Observer<PreviewView.StreamState> { it ->
                    onCameraReady.invoke(
                        cameraId, it in listOf(
                            PreviewView.StreamState.STREAMING,
                            PreviewView.StreamState.IDLE
                        ), zoomValuesManager
                    )
                    imageAnalyzerUseCase?.apply {
                        // Frames are forwarded only while liveFrames has active observers;
                        // otherwise they are closed at once so analysis keeps flowing. Closing a
                        // posted frame is left to its observer.
                        setAnalyzer(
                            cameraExecutor
                        ) { imageProxy ->
                            if (getCameraLiveFrames().hasActiveObservers()) {
                                getCameraLiveFrames().postValue(imageProxy)
                            } else {
                                imageProxy.close()
                            }
                        }
                    }
                    // Only when capturing ultra-resolution video with image analysis enabled
                    if (usePreviewAnalysis() && it == PreviewView.StreamState.STREAMING) {
                        getPreviewImageAnalysisLiveData().postValue(Unit)
                    }
                }
                // observeForever is not tied to any lifecycle, which is why shutdown removes the
                // observer.
                onCameraReadyObserver?.let {
                    previewView?.previewStreamState?.removeObserver(it)
                }
                previewView?.previewStreamState?.observeForever(observer)
                onCameraReadyObserver = observer
            }, ContextCompat.getMainExecutor(activity)
        )
    }

    private fun setupZoomAndTapToFocus(preview: PreviewView, camera: Camera?) {
        val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val delta = detector.scaleFactor
                // Multiplies the current ratio by the gesture's scale factor: 2.0 × 1.1 gives 2.2.
                // setZoomFactor then clamps the result to the camera range.
                setZoomFactor(getZoomFactor() * delta)
                return true
            }
        }
        val scaleGestureDetector = ScaleGestureDetector(preview.context, listener)

        // Replaces any earlier touch listener on each bind and always consumes the event.
        preview.setOnTouchListener { _, event ->
            if (getPinchToZoomGestureEnabled()) {
                scaleGestureDetector.onTouchEvent(event)
            }

            // Every touch down starts tap-to-focus at that point, including the first finger of a
            // pinch.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val point = preview.meteringPointFactory.createPoint(event.x, event.y)
                val action = FocusMeteringAction
                    .Builder(point)
                    .setAutoCancelDuration(FOCUS_METERING_DURATION_SEC, TimeUnit.SECONDS)
                    .build()
                camera?.cameraControl?.startFocusAndMetering(action)
            }
            true
        }
    }

    /**
     * post waits until the view has been laid out so its display is known. setupCamera is then
     * launched in the lifecycle scope.
     */
    private fun startPreview(onCameraReady: (String?, Boolean, SliderValuesManager) -> Unit) {
        previewView?.apply {
            post {
                // Falls back to the default display when the view is still detached.
                displayId = previewView?.display?.displayId ?: Display.DEFAULT_DISPLAY

                lifecycleOwner.lifecycleScope.launch {
                    setupCamera(onCameraReady)
                }
            }
        }
    }

    /**
     * True only for ultra-resolution video with analysis enabled.
     */
    private fun usePreviewAnalysis(): Boolean =
        isImageAnalysisEnabled && captureVideo && isUltraResolutionEnabled

    // endregion

    // region Type accessors
    override fun getExpComp(): Int {
        // Returns 0 when no camera is bound.
        return camera?.cameraInfo?.exposureState?.exposureCompensationIndex ?: 0
    }

    override fun getFlashOn(): Boolean {
        return flashOn
    }

    override fun getFocusDiopter(): Float {
        return focusDiopter
    }

    override fun getIso(): Int {
        return iso
    }

    override fun getManualExposureMode(): Boolean {
        return manualExposureMode
    }

    override fun getManualFocusMode(): Boolean {
        return manualFocusMode
    }

    override fun getManualWhiteBalanceMode(): Boolean {
        return manualWhiteBalanceMode
    }

    /**
     * Returns 0 when no camera or zoom state is available, and setZoomFactor clamps against this
     * value.
     */
    override fun getMaxZoomLevel(): Float {
        return camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 0.0f
    }

    override fun getMinZoomLevel(): Float {
        return camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 0.0f
    }

    override fun getPinchToZoomGestureEnabled(): Boolean {
        return pinchToZoomGestureEnabled
    }

    override fun getPreviewImageAnalysisLiveData(): MutableLiveData<Unit> = previewImageAnalysisLiveData

    /**
     * Zoom changes from setZoomFactor are reported to this callback.
     */
    override fun getSensorsCallback(): CameraProcessor.SensorsCallback? {
        return sensorsCallback
    }

    private var sensorsCallback: CameraProcessor.SensorsCallback? = null

    override fun getShutterSpeed(): Long {
        return shutterSpeed
    }

    override fun getTargetAspectRatio(): Double {
        return targetAspectRatio
    }

    override fun getWhiteBalanceTemp(): Int {
        return whiteBalanceTemp
    }

    /**
     * Prefers the live camera ratio. Before a bind, it reads the zoom manager and creates that
     * manager if needed.
     */
    override fun getZoomFactor(): Float {
        return camera?.cameraInfo?.zoomState?.value?.zoomRatio
            ?: zoomValuesManager.currentValue
    }

    override fun getCameraLiveFrames(): MutableLiveData<ImageProxy> {
        return liveFrames
    }

    /**
     * Call on the main thread with a PreviewView. The camera comes up asynchronously, and
     * onCameraReady signals when it is ready.
     */
    override fun init(
        previewView: View,
        lifecycleOwner: LifecycleOwner,
        captureVideo: Boolean,
        onCameraReady: (String?, Boolean, SliderValuesManager) -> Unit
    ) {
        // shutdown returns early on the first call, because the executor is not yet initialized.
        shutdown()
        this.onCameraReady = onCameraReady
        this.captureVideo = captureVideo
        // Throws ClassCastException when the View is not a PreviewView.
        this.previewView = previewView as PreviewView
        this.lifecycleOwner = lifecycleOwner
        if (captureVideo) {
            // Video always uses 16:9. Photo mode keeps whatever ratio was set earlier.
            setTargetAspectRatio(RATIO_16_9)
        }
        this.cameraExecutor = Executors.newFixedThreadPool(THREADS_NUMBER)
        // A null handler delivers display events on the calling thread's looper.
        displayManager.registerDisplayListener(displayListener, null)
        startPreview(onCameraReady)

    }

    override fun isAWBOn(): Boolean {
        return isAWBOn
    }

    override fun isAutoExposure(): Boolean {
        return isAutoExposure
    }

    override fun isAutoFocusContinuous(): Boolean {
        return isAutoFocusContinuous
    }

    /**
     * False before binding and after a bind that fell back to preview emulation.
     */
    override fun isPreviewUseCaseBound(): Boolean {
        return previewUseCase?.let { preview ->
            cameraProvider?.isBound(preview)
        } ?: false
    }

    override fun isVideoStabilizationOn(): Boolean {
        return isVideoStabilizationOn
    }

    /**
     * Expects a value from 0 to 1 across the camera's zoom range. It does not update zoomFactor or
     * the zoom manager.
     */
    override fun linearZoom(value: Float) {
        camera?.cameraControl?.setLinearZoom(value)
    }

    /**
     * Applies the options to the camera that is bound now, then restarts the preview. The restart
     * unbinds and rebinds using a selector that filters on the new id.
     */
    override fun openCamera(cameraId: String?) {
        this.cameraId = cameraId
        camera?.run {
            configCaptureModes(this)
        }
        onCameraReady?.run {
            startPreview(this)
        }
    }

    /**
     * videoCallback fires even when there is no current recording.
     */
    override fun pauseRecordingVideo() {
        currentRecording?.pause()
        videoCallback?.onCapturePause()
    }

    override fun resumeRecordingVideo() {
        currentRecording?.resume()
        videoCallback?.onCaptureResume()
    }

    /**
     * Takes effect the next time configCaptureModes runs.
     */
    override fun setAWBOn(isAWBOn: Boolean) {
        this.isAWBOn = isAWBOn
    }

    /**
     * Only stored and returned. configCaptureModes reads manualExposureMode instead.
     */
    override fun setAutoExposure(isAutoExposure: Boolean) {
        this.isAutoExposure = isAutoExposure
    }

    override fun setAutoFocusContinuous(isAutoFocusContinuous: Boolean) {
        this.isAutoFocusContinuous = isAutoFocusContinuous
    }

    /**
     * Ignores out-of-range values and cameras without compensation. With a range of [-12, 12], 20
     * is dropped. runCatching discards exceptions thrown by the call itself; the outcome of the
     * returned future is not observed.
     */
    override fun setExpComp(value: Int) {
        getExpCompRange()?.takeIf { it.contains(value) }?.let {
            runCatching {
                camera?.cameraControl?.setExposureCompensationIndex(value)
            }
        }
    }

    /**
     * With a flash unit, only the ImageCapture flash mode changes, and nothing changes in video
     * mode. Without a flash unit, the torch is switched instead.
     */
    override fun setFlashOn(value: Boolean) {
        flashOn = value
        camera?.cameraInfo?.run {
            if (hasFlashUnit()) {
                imageCaptureUseCase?.flashMode = getFlashMode()
                return
            }
        }
        camera?.cameraControl?.enableTorch(value)
    }

    /**
     * Setters like this one apply all request options again at once when a camera is bound.
     * Otherwise the value waits for the next bind.
     */
    override fun setFocusDiopter(value: Float) {
        this.focusDiopter = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    override fun setIso(value: Int) {
        this.iso = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    /**
     * Read at the next configCaptureModes call, and applied only in video mode.
     */
    override fun setVideoStabilizationOn(isVideoStabilizationOn: Boolean) {
        this.isVideoStabilizationOn = isVideoStabilizationOn
    }

    override fun setManualExposureMode(value: Boolean) {
        this.manualExposureMode = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    override fun setManualFocusMode(value: Boolean) {
        this.manualFocusMode = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    override fun setManualWhiteBalanceMode(value: Boolean) {
        this.manualWhiteBalanceMode = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    override fun setPinchToZoomGestureEnabled(pinchToZoomGestureEnabled: Boolean) {
        this.pinchToZoomGestureEnabled = pinchToZoomGestureEnabled
    }

    override fun setSensorsCallback(sensorsCallback: CameraProcessor.SensorsCallback?) {
        this.sensorsCallback = sensorsCallback
    }

    override fun setShutterSpeed(value: Long) {
        this.shutterSpeed = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    /**
     * Takes effect at the next bind, because only createUseCaseGroup reads it.
     */
    override fun setTargetAspectRatio(targetAspectRatio: Double) {
        this.targetAspectRatio = targetAspectRatio
    }

    /**
     * Has an effect only in manual white-balance mode, through setWhiteBalance.
     */
    override fun setWhiteBalanceTemp(value: Int) {
        this.whiteBalanceTemp = value
        camera?.run {
            configCaptureModes(this)
        }
    }

    /**
     * Clamps to [min, max]: with a range of 1 to 8, 10 becomes 8 and 0.5 becomes 1. With no camera
     * bound both bounds are 0, so every value becomes 0 before it is stored and saved to the zoom
     * manager.
     */
    override fun setZoomFactor(value: Float) {
        var zoomFactor = value
        if (zoomFactor > getMaxZoomLevel()) {
            zoomFactor = getMaxZoomLevel()
        } else if (zoomFactor < getMinZoomLevel()) {
            zoomFactor = getMinZoomLevel()
        }

        this.zoomFactor = zoomFactor
        camera?.cameraControl?.setZoomRatio(this.zoomFactor)
        getSensorsCallback()?.onZoomLevelUpdated(this.zoomFactor)
        zoomValuesManager.currentValue = this.zoomFactor
    }

    /**
     * Does nothing before the first init. cameraId is kept, so a following init selects the same
     * camera.
     */
    override fun shutdown() {
        if (!::cameraExecutor.isInitialized || cameraExecutor.isShutdown) {
            return
        }

        cameraProvider?.unbindAll()
        onCameraReadyObserver?.let {
            previewView?.previewStreamState?.removeObserver(it)
            onCameraReadyObserver = null
        }
        cameraProvider = null
        previewView = null
        displayManager.unregisterDisplayListener(displayListener)
        cameraExecutor.shutdown()
    }

    /**
     * Works only in video mode. Without a bound VideoCapture, currentRecording becomes null and no
     * callback fires. Events arrive on the main thread through recordingListener.
     */
    override fun startRecordingVideo(
        file: File,
        audioEnabled: Boolean,
        callback: CameraProcessor.VideoCallback
    ) {
        this.videoCallback = callback

        previewView?.controller

        val fileOutputOptions = FileOutputOptions.Builder(file).build()

        currentRecording =
            videoCaptureUseCase?.output?.prepareRecording(
                activity,
                fileOutputOptions
            )
                ?.apply {
                    if (audioEnabled) {
                        // Audio recording requires the RECORD_AUDIO permission.
                        withAudioEnabled()
                    }
                }
                ?.start(
                    ContextCompat.getMainExecutor(activity),
                    recordingListener
                )
    }

    /**
     * Closing the recording ends it. The Finalize event then reports stop and the result through
     * recordingListener.
     */
    override fun stopRecordingVideo() {
        // stop the recording and release resources
        currentRecording?.close()
        previewView?.controller
    }

    /**
     * Does nothing in video mode, where imageCaptureUseCase is null. Flash mode is refreshed from
     * flashOn before each shot, and the callbacks run on cameraExecutor rather than the main
     * thread.
     */
    override fun takePicture(
        path: File,
        onMediaReady: () -> Unit,
        onError: (exception: Exception) -> Unit
    ) {
        imageCaptureUseCase?.run {

            flashMode = getFlashMode()

            val outputOptions = ImageCapture.OutputFileOptions.Builder(path)
                .build()

            // Setup image capture listener which is triggered after photo has been taken
            takePicture(
                outputOptions, cameraExecutor, TakePictureCallback(onError, onMediaReady)
            )
        }
    }

    // endregion

}
