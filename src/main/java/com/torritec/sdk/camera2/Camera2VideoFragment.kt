/*
 * Runs a Camera2 video pipeline inside a fragment: it opens a camera, shows a preview, records to
 * a file through MediaRecorder and applies tap-to-meter regions. openCamera reads the camera's
 * characteristics, picks the video and preview sizes, takes cameraOpenCloseLock and asks
 * CameraManager to open the device; stateCallback then stores the device, starts the preview and
 * releases the lock, and closeCamera takes the same lock to tear everything down. Preview and
 * recording each build a new capture session on the shared previewBuilder, using the TextureView
 * surface plus either a throwaway recorder surface or the real recorder's surface. Each session's
 * onConfigured goes through updatePreviewInternal, which either starts a repeating request or
 * sends one metering capture whose callback restores repetition.
 */
package com.torritec.sdk.camera2

import com.torritec.sdk.camera.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.media.MediaRecorder
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.Surface
import android.widget.Toast
import androidx.core.math.MathUtils
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import timber.log.Timber

class Camera2VideoFragment : CameraFragmentBase() {

    /**
     * File to record the video into
     */
    private var nextVideoPath: File? = null

    /**
     * MediaRecorder
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Second recorder whose output goes to /dev/null, so the preview session gets an
     * encoder-backed target with the same video size as recording; it is recreated for each
     * preview session and released by resetFakeMediaRecorder.
     */
    private var fakeMediaRecorder: MediaRecorder? = null

    /**
     * Request builder shared by the preview and recording sessions; startPreviewInternal and
     * startRecordingVideo each replace it with a new TEMPLATE_RECORD builder, and the tap, update
     * and callback paths change it in place.
     */
    private var previewBuilder: CaptureRequest.Builder? = null
    /**
     * Session currently configured on the device; null between closePreviewSession and the next
     * onConfigured, and the preview and tap methods treat null as "nothing to do".
     */
    private var previewSession: CameraCaptureSession? = null

    /**
     * Read by setUpMediaRecorder to add a microphone source and AAC encoder, and by
     * getRequiredPermissions to ask for RECORD_AUDIO; it has to be set before openCamera for the
     * permission list and before recording starts for the recorder.
     */
    private var recordAudio: Boolean = false
    /**
     * Set from the camera characteristics in openCamera; when false, the stabilization mode key is
     * never written and the smaller stabilization size cap is not used.
     */
    private var videoStabilizationSupported: Boolean = false

    /**
     * Whether the app is recording video now
     */
    var isRecordingVideo: Boolean = false
        /**
         * Written only on the UI thread: set in the recording session's onConfigured just before
         * MediaRecorder.start, and cleared at the top of stopRecordingVideo, whether or not stop
         * then succeeds.
         */
        private set

    /**
     * A [Semaphore] guarding the opening and closing of the camera.
     */
    private val cameraOpenCloseLock = Semaphore(1)

    /**
     * CameraDevice from the camera framework
     */
    private var cameraDevice: CameraDevice? = null

    /**
     * Orientation of the camera sensor in degrees
     */
    private var sensorOrientation: Int? = null

    /**
     * Sensor active array rectangle from openCamera; it is the base for every crop-region zoom and
     * the coordinate space that taps are mapped into, so those paths require a camera to have been
     * opened first.
     */
    private var sensorRect: Rect? = null

    /**
     * Maximum digital zoom reported by the camera; the double-tap default zoom is only computed
     * when it is known.
     */
    private var maxZoom: Float? = null

    /**
     * Recording size chosen in openCamera and used by both the real and the throwaway recorder;
     * both dereference it, so they require openCamera to have run first.
     */
    private var videoSize: Size? = null

    /**
     * Preview buffer size chosen in openCamera; startPreviewInternal and startRecordingVideo do
     * nothing or report an error while it is null.
     */
    private var previewSize: Size? = null

    /**
     * Each flag becomes true when the camera reports at least one region for that 3A routine; a
     * flag that the camera does not report keeps its previous value.
     */
    private var multipleMeteringAreaAWBSupported: Boolean = false
    private var multipleMeteringAreaAFSupported = false
    private var multipleMeteringAreaAESupported = false

    /**
     * Null until the first tap on a camera that supports any metering region; after that it is
     * never cleared here, so every later configured session, including the recording one, repeats
     * the tap's metering trigger.
     */
    private var meteringRegions: Array<MeteringRectangle>? = null
    private var cameraPreviewOverlayHolder: CameraPreviewOverlayHolder? = null

    /**
     * [CameraDevice.StateCallback] is called when [CameraDevice] changes its status.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {

        // The lock is released only after the preview has been started, so a closeCamera waiting
        // on the lock cannot run in the middle of the preview setup.
        override fun onOpened(cameraDevice: CameraDevice) {
            this@Camera2VideoFragment.cameraDevice = cameraDevice
            startPreviewInternal()
            cameraOpenCloseLock.release()
        }

        // Releasing the lock here and in onError balances the acquire made in openCamera, which
        // stays held across the asynchronous open.
        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@Camera2VideoFragment.cameraDevice = null
        }

        // An error on the device closes it and finishes the host activity if there is one.
        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@Camera2VideoFragment.cameraDevice = null
            activity?.finish()
        }
    }

    /**
     * Completion handler for the single metering capture: it hides the overlay, clears the
     * one-shot triggers so the repeating request doesn't re-fire them on every frame, and puts the
     * preview back on a repeating request.
     */
    private val meteringRequestCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            super.onCaptureCompleted(session, request, result)

            cameraPreviewOverlayHolder?.stopOverlay()

            try {
                if (meteringRegions != null && !isAutoFocusContinuous && multipleMeteringAreaAFSupported) {
                    // Setting the trigger key to null removes it from later requests, so the AF
                    // start trigger is sent only once.
                    previewBuilder?.set(CaptureRequest.CONTROL_AF_TRIGGER, null)
                }

                if (meteringRegions != null && multipleMeteringAreaAESupported) {
                    previewBuilder?.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE)
                }

                previewSession?.setRepeatingRequest(previewBuilder?.build(), previewRequestCallback, cameraBackgroundHandler)
            } catch (e: CameraAccessException) {
                Timber.e(e)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    /**
     * The two accessors below expose recordAudio; changing it takes effect on the next
     * setUpMediaRecorder and getRequiredPermissions call.
     */
    fun isRecordAudio(): Boolean {
        return recordAudio
    }

    fun setRecordAudio(recordAudio: Boolean) {
        this.recordAudio = recordAudio
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity receives overlay start and stop calls only when it implements
        // CameraPreviewOverlayHolder; otherwise those calls are skipped.
        if (context is CameraPreviewOverlayHolder) {
            cameraPreviewOverlayHolder = context
        }
    }

    override fun onPause() {
        cameraPreviewOverlayHolder?.stopOverlay()
        super.onPause()
    }

    /**
     * Closing the session also fires the recording session's onClosed, which stops the background
     * threads.
     */
    private fun closePreviewSession() {
        previewSession?.close()
        previewSession = null
    }

    @Throws(IOException::class)
    private fun getFakeMediaRecorderSurface(): Surface {
        // Any earlier throwaway recorder is released first, so at most one is held at a time.
        resetFakeMediaRecorder()
        val recorder: MediaRecorder = MediaRecorder().also { fakeMediaRecorder = it }
        recorder.apply {
            // MediaRecorder needs this order: source, then output format, then file, rate, size
            // and encoder, with prepare last; the surface is only valid after prepare.
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile("/dev/null")
            setVideoFrameRate(30)
            setVideoSize(videoSize!!.width, videoSize!!.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            prepare()
        }
        return recorder.surface
    }

    private fun resetFakeMediaRecorder() {
        fakeMediaRecorder?.let {
            it.reset()
            it.release()
            fakeMediaRecorder = null
        }
    }

    /**
     * Adds the region and starts an AE precapture sequence; the completion callback later sets the
     * trigger back to idle.
     */
    private fun setAeRegionTriggerRequest(builder: CaptureRequest.Builder, rectangles: Array<MeteringRectangle>) {
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangles)
        builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
    }

    /**
     * Switches focus to single-shot auto mode and fires an AF trigger over the region; used only
     * when continuous focus is off and the camera accepts AF regions.
     */
    private fun setAfRegionTriggerRequest(builder: CaptureRequest.Builder, rectangles: Array<MeteringRectangle>) {
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangles)
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
    }

    /**
     * Besides the region, this forces auto white balance on, replacing whatever setWhiteBalance
     * had written.
     */
    private fun setAwbRegionRequest(builder: CaptureRequest.Builder, rectangles: Array<MeteringRectangle>) {
        builder.set(CaptureRequest.CONTROL_AWB_REGIONS, rectangles)
        builder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO)
    }

    /**
     * Sets the default zoom and the double-tap zoom from the lens field of view, leaving the
     * defaults alone when the FOV is unknown (-1.0) or not more than 10 degrees over 66.
     */
    private fun setDefaultZoomFactors(characteristics: CameraCharacteristics) {
        val fov = CameraUtils.getFov(characteristics)

        // Wide-angle lens: derive the default zoom from its field of view
        if (fov != -1.0 && fov - 66.0 > 10.0) {
            // Example: a 100-degree FOV passes the check (100 - 66 = 34 > 10) and gives 100 * 1.3
            // / 66 ≈ 1.97 as the default zoom.
            val zoomFactor = arrayOf(fov * 1.3 / 66.0)
            setDefaultZoomFactor(zoomFactor[0].toFloat())
            maxZoom?.let {
                // The double-tap zoom starts at the default zoom and moves toward maxZoom by the
                // fraction DEFAULT_DOUBLE_TAP_ZOOM_FACTOR / maxZoom of the remaining gap.
                setDefaultDoubleTapZoomFactor((zoomFactor[0] + (it - zoomFactor[0]) * DEFAULT_DOUBLE_TAP_ZOOM_FACTOR / it).toFloat())
            }
        }
    }

    /**
     * Manual focus turns AF off and sets the lens distance to focusDiopter; otherwise AF runs in
     * continuous-video or single-shot auto mode, depending on isAutoFocusContinuous.
     */
    private fun setFocus(builder: CaptureRequest.Builder) {
        builder.apply {
            set(CaptureRequest.CONTROL_AF_MODE, when {
                !isManualFocusModeOn -> if (isAutoFocusContinuous) CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO else CaptureRequest.CONTROL_AF_MODE_AUTO
                else -> CaptureRequest.CONTROL_AF_MODE_OFF
            })
            if (isManualFocusModeOn) {
                set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDiopter)
            }
        }
    }

    /**
     * Full request setup used when a session is first configured: control mode auto, then focus,
     * exposure and white balance, then stabilization only if the camera supports it.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        setFocus(builder)
        setExposure(builder)
        setWhiteBalance(builder)
        if (videoStabilizationSupported) {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, if (isVideoStabilizationOn) CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON else CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF)
        }
    }

    @Throws(IOException::class)
    private fun setUpMediaRecorder(file: File) {
        // With no activity the recorder is left unconfigured and unprepared, and the later
        // getSurface call in startRecordingVideo throws, which is reported there.
        val activity = activity ?: return

        mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        if (recordAudio) {
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        // Only the first file given is kept as nextVideoPath until stopRecordingVideo clears it,
        // and that value is what onMediaReady receives.
        if (nextVideoPath == null) {
            nextVideoPath = file
        }
        mediaRecorder?.setOutputFile(file.absolutePath)
        // Video bit rate of 10,000,000 bits per second.
        mediaRecorder?.setVideoEncodingBitRate(10000000)
        mediaRecorder?.setVideoFrameRate(30)
        mediaRecorder?.setVideoSize(videoSize!!.width, videoSize!!.height)
        mediaRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (recordAudio) {
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        val rotation = activity.windowManager.defaultDisplay.rotation
        // Only sensors mounted at 90 or 270 degrees get an orientation hint. For example, a
        // 90-degree sensor with the display at ROTATION_90 gets hint 0, and a 270-degree sensor at
        // ROTATION_0 gets 270.
        when (sensorOrientation) {
            SENSOR_ORIENTATION_DEFAULT_DEGREES -> mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation))
            SENSOR_ORIENTATION_INVERSE_DEGREES -> mediaRecorder?.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation))
        }
        // prepare must come last; after it, mediaRecorder.surface is valid for startRecordingVideo
        // to add to the session.
        mediaRecorder?.prepare()
    }

    private fun startPreviewInternal() {
        // Preview can only start when the device is open, the TextureView has a surface and
        // openCamera has chosen a preview size; otherwise the call is a no-op.
        if (cameraDevice == null || !textureView!!.isAvailable || previewSize == null) {
            // Ignore
        } else {
            try {
                // Any earlier session is closed first, because creating a new session on the
                // device replaces it.
                closePreviewSession()
                val texture = textureView!!.surfaceTexture
                if (texture == null) {
                    if (isAdded) {
                        reportError(TorriTecError(TorriTecErrorCode.TEXTURE_ERROR, getString(R.string.error_camera_preview), NullPointerException("Texture is null")))
                    }
                    return
                }

                // We configure the size of default buffer to be the size of camera preview we want.
                texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)

                // Build the request for the preview
                previewBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)

                // Set up Surface for the camera preview
                val surfaces = ArrayList<Surface>()
                val previewSurface = Surface(texture)
                surfaces.add(previewSurface)
                previewBuilder?.addTarget(previewSurface)

                // If the throwaway recorder cannot be prepared, the session still goes ahead with
                // only the preview surface.
                try {
                    val surface = getFakeMediaRecorderSurface()
                    surfaces.add(surface)
                    previewBuilder?.addTarget(surface)
                } catch (e: IOException) {
                    Timber.e(e)
                }

                // The zoom crop is applied before the session exists so the first request already
                // uses it; updatePreviewInternal applies it again after configuration.
                setCropRegionForZoom(previewBuilder!!, sensorRect!!)

                // Start a capture session
                cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {

                    // From here the flow goes to updatePreviewInternal, which reports the camera
                    // as ready or reports an error.
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        previewSession = cameraCaptureSession
                        updatePreviewInternal()
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        if (isAdded) {
                            Toast.makeText(context, getString(R.string.error_camera_configuration), Toast.LENGTH_LONG).show()
                        }
                        reportCameraReady(cameraCaptureSession.device.id, false)
                    }
                }, cameraBackgroundHandler)
            } catch (e: Exception) {
                Timber.e(e)
                // Any failure while building the request or creating the session marks the camera
                // as not ready, and the error is forwarded only while the fragment is still
                // attached, since getString needs it.
                reportCameraReady(cameraId, false)
                if (isAdded) {
                    reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR, getString(R.string.error_camera_access), e))
                }
            }
        }
    }

    /**
     * Called from every onConfigured; without both an open device and a configured session there
     * is nothing to send a request to.
     */
    private fun updatePreviewInternal() {
        if (cameraDevice == null || previewSession == null) {
            return
        }
        try {
            setUpCaptureRequestBuilder(previewBuilder!!)
            setCropRegionForZoom(previewBuilder!!, sensorRect!!)
            // After a tap, one capture carries the region triggers and meteringRequestCallback
            // then restarts repetition; without a tap the repeating request starts directly.
            if (meteringRegions != null) { //has been tapped to focus
                if (!isAutoFocusContinuous && multipleMeteringAreaAFSupported) {
                    setAfRegionTriggerRequest(previewBuilder!!, meteringRegions!!)
                }

                if (multipleMeteringAreaAESupported) {
                    setAeRegionTriggerRequest(previewBuilder!!, meteringRegions!!)
                }

                if (isAWBOn && multipleMeteringAreaAWBSupported) {
                    setAwbRegionRequest(previewBuilder!!, meteringRegions!!)
                }
                previewSession?.capture(previewBuilder?.build(), meteringRequestCallback, cameraBackgroundHandler)
            } else {
                previewSession?.setRepeatingRequest(previewBuilder?.build(), previewRequestCallback, cameraBackgroundHandler)
            }
            reportCameraReady(cameraId, true)
        } catch (e: CameraAccessException) {
            Timber.e(e)
            reportCameraReady(cameraId, false)
            if (isAdded) {
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR, getString(R.string.error_camera_access), e))
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
            reportCameraReady(cameraId, false)
            if (isAdded) {
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR, getString(R.string.error_camera_access), e))
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
            reportCameraReady(cameraId, false)
            if (isAdded) {
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR, getString(R.string.error_camera_access), e))
            }
        }
    }

    /**
     * Lighter update for setting changes: it reapplies zoom, focus, exposure and white balance on
     * the existing builder and restarts repetition, without sending metering triggers or changing
     * stabilization.
     */
    private fun updatePreviewRequest() {
        previewSession?.let { session ->
            val builder = previewBuilder ?: return
            setCropRegionForZoom(builder, sensorRect!!)
            setFocus(builder)
            setExposure(builder)
            setWhiteBalance(builder)
            session.setRepeatingRequest(builder.build(), previewRequestCallback, cameraBackgroundHandler)
        }
    }

    /**
     * Closes the current [CameraDevice].
     */
    override fun closeCamera() {
        // Tracks whether acquire returned, so the finally block only releases a permit this call
        // actually took.
        var lockAcquired = false
        try {
            // Blocks until any pending open has released the lock in stateCallback, so closing
            // never overlaps an open that is still in progress.
            cameraOpenCloseLock.acquire()
            lockAcquired = true
            closePreviewSession()
            if (cameraDevice != null) {
                cameraDevice!!.close()
                cameraDevice = null
            }
            if (mediaRecorder != null) {
                mediaRecorder!!.release()
                mediaRecorder = null
            }
            // The throwaway recorder is released too, so nothing holds an encoder once the camera
            // is closed.
            resetFakeMediaRecorder()
        } catch (e: InterruptedException) {
            // The lock is released in finally only when it was acquired.
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } finally {
            if (lockAcquired) {
                cameraOpenCloseLock.release()
            }
        }
    }

    override fun getMaxZoomFactor(): Float? {
        return maxZoom
    }

    override fun getPreviewSize(): Size? {
        return previewSize
    }

    /**
     * Audio permission is requested only when recordAudio is set, and the camera permission is
     * always included.
     */
    override fun getRequiredPermissions(): Array<String> {
        return if (recordAudio) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        } else arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * Maps a tap to a 200-pixel-wide metering square in sensor coordinates and runs a one-shot
     * AF/AE/AWB metering sequence; it always returns true, consuming the tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        previewSession ?: return true
        try {
            /*
             Region of interests are represented by a separate rectangle
             */
            val tapX = (e.x.toInt() * sensorRect!!.right - 200) / previewSize!!.width
            val tapY = (e.y.toInt() * sensorRect!!.bottom - 200) / previewSize!!.height

            // Clamping keeps the left and top edges inside the sensor; the square is then 200
            // units wide from that corner.
            val regionX = MathUtils.clamp(tapX, 0, sensorRect!!.right)
            val regionY = MathUtils.clamp(tapY, 0, sensorRect!!.bottom)

            val rectangle = Rect(regionX, regionY, regionX + 200, regionY + 200)
            // The weight is one below the maximum metering weight.
            val rectangles = arrayOf(MeteringRectangle(rectangle, MeteringRectangle.METERING_WEIGHT_MAX - 1))

            // && binds tighter than ||, so this is (non-continuous AF with AF regions) or AE
            // regions or AWB regions; AWB support alone enters the branch even when isAWBOn is
            // false.
            val supportsMultipleMetering = !isAutoFocusContinuous && multipleMeteringAreaAFSupported || multipleMeteringAreaAESupported || multipleMeteringAreaAWBSupported

            if (supportsMultipleMetering) {
                meteringRegions = rectangles

                // Repetition stops so the cancel capture and the trigger capture below are not
                // mixed with preview frames that still carry older settings.
                previewSession?.stopRepeating()

                if (!isAutoFocusContinuous && multipleMeteringAreaAFSupported) {
                    previewBuilder?.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL)
                    previewBuilder?.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)
                }

                if (multipleMeteringAreaAESupported) {
                    previewBuilder?.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL)
                    previewBuilder?.set(CaptureRequest.CONTROL_AE_LOCK, false)
                    previewBuilder?.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                }

                // This first capture only sends the cancels, clearing any AF or AE sequence
                // already running before the new triggers are sent.
                previewSession?.capture(previewBuilder?.build(), null, null)

                if (!isAutoFocusContinuous && multipleMeteringAreaAFSupported) {
                    setAfRegionTriggerRequest(previewBuilder!!, rectangles)
                }

                if (multipleMeteringAreaAESupported) {
                    setAeRegionTriggerRequest(previewBuilder!!, rectangles)
                }

                if (isAWBOn && multipleMeteringAreaAWBSupported) {
                    setAwbRegionRequest(previewBuilder!!, rectangles)
                }

                // The completion callback for this capture clears the triggers and restarts the
                // repeating preview.
                previewSession?.capture(previewBuilder?.build(), meteringRequestCallback, cameraBackgroundHandler)
            }
        } catch (e1: CameraAccessException) {
            Timber.e(e1)
        } catch (e1: IllegalStateException) {
            Timber.e(e1)
        }

        return true
    }

    /**
     * Opens the camera with the given id.
     */
    @SuppressLint("MissingPermission")
    override fun openCamera(cameraId: String, width: Int, height: Int) {
        // openCamera holds the lock from here until stateCallback fires, and releases it on every
        // early exit after acquiring it.
        cameraId ?: return
        val activity = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        var lockAcquired = false
        try {
            // If the lock wait times out, the error is reported while attached and the open does
            // not go ahead.
            if (!cameraOpenCloseLock.tryAcquire(CAMERA_WAIT_TIMEOUT_MILLIS.toLong(), TimeUnit.MILLISECONDS)) {
                if (isAdded) {
                    reportError(TorriTecError(TorriTecErrorCode.CAMERA_LOCK_TIMEOUT_ERROR, getString(R.string.error_camera_lock_timeout)))
                }
                return
            }
            lockAcquired = true
            val characteristics: CameraCharacteristics
            try {
                characteristics = manager.getCameraCharacteristics(cameraId)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                // An unknown camera id releases the lock and returns without reporting an error.
                cameraOpenCloseLock.release()
                return
            }

            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)

            if (map == null) {
                if (isAdded) {
                    reportError(TorriTecError(TorriTecErrorCode.CAMERA_ERROR, getString(R.string.error_camera_preview)))
                }
                cameraOpenCloseLock.release()
                return
            }

            videoStabilizationSupported = CameraUtils.hasVideoStabilizationMode(characteristics)
            // With stabilization active, recording is capped at 1920x1080; otherwise at 2048x1280.
            // For example, 2560x1440 is excluded in both cases.
            val maxRecordSize = if (videoStabilizationSupported && isVideoStabilizationOn)
                Size(MAX_VIDEO_STABILIZATION_RECORD_WIDTH, MAX_VIDEO_STABILIZATION_RECORD_HEIGHT)
            else
                Size(MAX_RECORD_WIDTH, MAX_RECORD_HEIGHT)

            val allowedSizes = ArrayList<Size>()
            for (option in map.getOutputSizes(MediaRecorder::class.java)) {
                if (option.width <= maxRecordSize.width && option.height <= maxRecordSize.height) {
                    allowedSizes.add(option)
                }
            }

            sensorRect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            // videoSize is the largest allowed size under the comparator aimed at 16:9; an empty
            // list makes Collections.max throw, which the outer catch reports as an open error and
            // which releases the lock.
            videoSize = Collections.max(allowedSizes, CompareSizesByAspectAndArea(VIDEO_TARGET_ASPECT))

            // The preview size is chosen from the texture output sizes using the view size, a
            // 1920x1080 bound and the chosen video size.
            previewSize = chooseOptimalSize(
                    map.getOutputSizes(SurfaceTexture::class.java),
                    width, height,
                    1920, 1080,
                    videoSize!!
            )

            val currentScreenSize = Point()
            activity.windowManager.defaultDisplay.getSize(currentScreenSize)
            updateViewfinderSizeAndPosition(previewSize!!, currentScreenSize)

            // A camera that doesn't report a region count for a routine leaves that flag at its
            // previous value.
            if (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) != null) {
                multipleMeteringAreaAFSupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)!! > 0
            }

            if (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) != null) {
                multipleMeteringAreaAESupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)!! > 0
            }

            if (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) != null) {
                multipleMeteringAreaAWBSupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)!! > 0
            }

            // A new recorder is created for each open and released in closeCamera; recordings
            // reuse it after each reset.
            mediaRecorder = MediaRecorder()
            // With a null handler the state callbacks run on the calling thread's looper, and they
            // are what release the lock on success.
            manager.openCamera(cameraId, stateCallback, null)
        } catch (e: Exception) {
            Timber.e(e)
            // The lock is released here only if this call acquired it, because stateCallback will
            // never fire after a failed open.
            if (lockAcquired) {
                cameraOpenCloseLock.release()
            }
            if (isAdded) {
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_OPEN_ERROR, getString(R.string.error_camera_open), e))
            }
        }

    }

    /**
     * Pausing or resuming a recorder that is not recording throws, and the error is passed to the
     * listener on the UI thread instead.
     */
    fun pauseRecordingVideo() {
        try {
            mediaRecorder!!.pause()
            interaction?.let { listener ->
                activity?.let {
                    it.runOnUiThread({ listener.onCapturePause() })
                }
            }
        } catch (e: Exception) {
            interaction?.let { listener ->
                activity?.let {
                    val errorMessage = e.message ?: ""
                    it.runOnUiThread({ listener.onError(TorriTecError(TorriTecErrorCode.CAMERA_PAUSE_ERROR, errorMessage)) })
                }
            }
        }
    }

    fun resumeRecordingVideo() {
        try {
            mediaRecorder!!.resume()
            interaction?.let { listener ->
                activity?.let {
                    it.runOnUiThread({ listener.onCaptureResume() })
                }
            }
        } catch (e: Exception) {
            interaction?.let { listener ->
                activity?.let {
                    val errorMessage = e.message ?: ""
                    it.runOnUiThread({ listener.onError(TorriTecError(TorriTecErrorCode.CAMERA_RESUME_ERROR, errorMessage)) })
                }
            }
        }
    }

    /**
     * Starts recording video into the given file.
     */
    fun startRecordingVideo(file: File) {
        // Builds a message naming each missing precondition, so the report shows exactly which of
        // the three checks failed.
        if (cameraDevice == null || !textureView!!.isAvailable || previewSize == null) {
            val builder = StringBuilder()
            builder.append("Start video recording failed: ")
            if (cameraDevice == null) {
                builder.append("mCameraDevice is null ")
            }
            if (!textureView!!.isAvailable) {
                builder.append("TextureView is not available ")
            }
            if (previewSize == null) {
                builder.append("mPreviewSize is null")
            }
            if (isAdded) {
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_CONFIGURATION_ERROR, getString(R.string.error_camera_setup), Exception(builder.toString())))
            }
            return
        }
        try {
            // The overlay starts before the session is torn down and is stopped again if any step
            // below throws.
            cameraPreviewOverlayHolder?.startOverlay()

            closePreviewSession()

            // The recorder has to be prepared before its surface is read below.
            setUpMediaRecorder(file)
            val texture = textureView!!.surfaceTexture
            if (texture == null) {
                if (isAdded) {
                    reportError(TorriTecError(TorriTecErrorCode.TEXTURE_ERROR, getString(R.string.error_camera_preview), NullPointerException("Texture is null")))
                }
                return
            }
            texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            previewBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)

            val surfaces = ArrayList<Surface>()

            // Set up Surface for the camera preview
            val previewSurface = Surface(texture)
            surfaces.add(previewSurface)
            previewBuilder?.addTarget(previewSurface)

            // Set up Surface for the MediaRecorder
            val recorderSurface = mediaRecorder!!.surface
            surfaces.add(recorderSurface)
            previewBuilder?.addTarget(recorderSurface)

            setCropRegionForZoom(previewBuilder!!, sensorRect!!)

            // Start a capture session
            // Once the session starts, we can update the UI and start recording
            cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {

                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    previewSession = cameraCaptureSession
                    updatePreviewInternal()
                    activity?.runOnUiThread {
                        // The recording flag and the listener are set before start, on the UI
                        // thread, after updatePreviewInternal has already sent the first request.
                        isRecordingVideo = true
                        interaction?.onCaptureStart()
                        if (mediaRecorder == null) {
                            if (isAdded) {
                                reportError(TorriTecError(TorriTecErrorCode.MEDIA_RECORDER_ERROR, getString(R.string.error_start_recording), NullPointerException()))
                            }
                            return@runOnUiThread
                        }
                        mediaRecorder?.start()
                    }
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    if (isAdded) {
                        Toast.makeText(context, getString(R.string.error_camera_configuration), Toast.LENGTH_LONG).show()
                    }
                }

                // When this recording session closes, for example through closePreviewSession, the
                // background threads are stopped.
                override fun onClosed(session: CameraCaptureSession) {
                    super.onClosed(session)
                    stopBackgroundThreads()
                }
            }, cameraBackgroundHandler)
        } catch (e: Exception) {
            Timber.e(e)
            cameraPreviewOverlayHolder?.stopOverlay()
            if (isAdded) {
                reportError(TorriTecError(TorriTecErrorCode.MEDIA_RECORDER_ERROR, getString(R.string.error_start_recording), e))
            }
        }
    }

    /**
     * Stops recording and hands the recorded file to the listener.
     */
    fun stopRecordingVideo() {
        // Cleared before stop, so the flag is false even if stopping fails.
        isRecordingVideo = false
        try {
            // stop throws if no frames were written. The recorder is then reset in the catch, and
            // the error is reported with code 5.
            mediaRecorder!!.stop()
            // Reset returns the recorder to its initial state so setUpMediaRecorder can configure
            // it for the next recording.
            mediaRecorder!!.reset()
            interaction?.let { listener ->
                activity?.let {
                    it.runOnUiThread({
                        listener.onCaptureStop()
                        // The listener receives the file path that was recorded before it is
                        // cleared below.
                        listener.onMediaReady(nextVideoPath!!)
                    })
                }
            }
        } catch (e: Exception) {
            mediaRecorder?.reset()
            interaction?.let { listener ->
                activity?.let {
                    val errorMessage = e.message ?: ""
                    it.runOnUiThread({
                        listener.onError(TorriTecError(TorriTecErrorCode.CAMERA_RECORDING_ERROR, errorMessage))
                    })
                }
            }
        }
        // Cleared on both success and failure, so the next setUpMediaRecorder call stores the new
        // file.
        nextVideoPath = null
    }

    /**
     * Entry point for settings changes; camera access and state errors are only logged, leaving
     * the previous request running.
     */
    override fun updatePreview() {
        try {
            updatePreviewRequest()
        } catch (e: CameraAccessException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    companion object {

        private const val TAG = "Camera2VideoFragment"

        /**
         * Sensor mount angles for which setUpMediaRecorder sets an orientation hint, each paired
         * with the table below it, keyed by display rotation.
         */
        private const val SENSOR_ORIENTATION_INVERSE_DEGREES = 270
        private const val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
        private val DEFAULT_ORIENTATIONS = SparseIntArray()
        private val INVERSE_ORIENTATIONS = SparseIntArray()
        /**
         * 16:9 target aspect handed to the video size comparator.
         */
        private const val VIDEO_TARGET_ASPECT = 1.7777777777777777
        private const val MAX_RECORD_WIDTH = 2048
        private const val MAX_RECORD_HEIGHT = 1280
        private const val MAX_VIDEO_STABILIZATION_RECORD_WIDTH = 1920
        private const val MAX_VIDEO_STABILIZATION_RECORD_HEIGHT = 1080

        /**
         * Hint for a 90-degree sensor: the display rotation maps to 90, 0, 270 or 180 degrees, as
         * filled in below.
         */
        init {
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90)
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0)
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270)
            DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180)
        }

        /**
         * Hint for a 270-degree sensor: the same rotations map to 270, 180, 90 or 0 degrees.
         */
        init {
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270)
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180)
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90)
            INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0)
        }

        /**
         * Chooses a video size with a 4:3 aspect ratio and a width of at most 1080,
         * falling back to the last available size.
         *
         * @param choices The list of available sizes
         * @return The video size
         */
        private fun chooseVideoSize(choices: Array<Size>): Size {
            // The integer check means that for height 720, a width of 720 * 4 / 3 = 960 matches,
            // while 1440x1080 fails the width limit. An empty array makes the fallback index
            // throw.
            for (size in choices) {
                if (size.width == size.height * 4 / 3 && size.width <= 1080) {
                    return size
                }
            }
            Log.e(TAG, "Couldn't find any suitable video size")
            return choices[choices.size - 1]
        }

        @JvmStatic
        fun newInstance(): Camera2VideoFragment {
            // Each instance gets an empty arguments Bundle.
            return Camera2VideoFragment().apply { arguments = Bundle() }
        }
    }
}
