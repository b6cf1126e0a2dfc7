/*
 * Opens a camera through the Camera2 manager, builds a JPEG ImageReader and picks a preview size,
 * and once the device opens starts one capture session that feeds both the texture view and the
 * reader. A repeating preview request carries the focus, exposure, white balance and zoom crop
 * taken from the base class; takePicture sends a single still request to the reader with the same
 * settings plus flash and orientation. The image listener then writes the JPEG bytes to the file
 * that takePicture stored. A one-permit semaphore is held from openCamera until the device state
 * callback fires, so closeCamera waits for an open in progress before it tears down session,
 * device and reader.
 */
package com.torritec.sdk.camera2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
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
import android.media.ImageReader
import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import com.torritec.sdk.camera.R
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Still photos through the Camera2 API: a preview on the texture view and a JPEG capture of the
 * size closest to the target aspect ratio, written to the file given to [takePicture] and handed
 * to the callback's onMediaReady.
 */
class Camera2PhotoFragment : CameraFragmentBase() {

    /**
     * Taken in openCamera and released by the device state callback or by an early failure;
     * closeCamera holds it for its whole teardown.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    private var cameraDevice: CameraDevice? = null
    private var previewSession: CameraCaptureSession? = null
    private var previewBuilder: CaptureRequest.Builder? = null
    private var imageReader: ImageReader? = null
    private var previewSize: Size? = null
    /**
     * Active pixel array, the full area the zoom crop is cut from; null skips cropping.
     */
    private var sensorRect: Rect? = null
    /**
     * Null when the device does not report a maximum digital zoom.
     */
    private var maxZoom: Float? = null
    private var sensorOrientation: Int = 0
    /**
     * Width over height that the JPEG size is chosen for; read only in openCamera, so it must be
     * set before the camera opens.
     */
    private var targetAspectRatio: Double = DEFAULT_ASPECT_RATIO
    /**
     * The file the next captured image goes to; cleared as soon as an image arrives.
     */
    private var pendingFile: File? = null

    fun setTargetAspectRatio(aspectRatio: Double) {
        targetAspectRatio = aspectRatio
    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(device: CameraDevice) {
            cameraDevice = device
            // The preview session is requested before the permit is released, so a close waiting
            // on the lock comes after that request.
            startPreviewInternal()
            cameraOpenCloseLock.release()
        }

        override fun onDisconnected(device: CameraDevice) {
            cameraOpenCloseLock.release()
            device.close()
            cameraDevice = null
        }

        override fun onError(device: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            device.close()
            cameraDevice = null
            // On a device error the hosting activity is finished.
            activity?.finish()
        }
    }

    /** Takes one photo into [file]; the callback gets the file once it is written. */
    fun takePicture(file: File) {
        val device = cameraDevice
        val session = previewSession
        val reader = imageReader
        // Until the device is open, the session configured and the reader built, there is nothing
        // to capture into.
        if (device == null || session == null || reader == null) {
            reportError(TorriTecError(3, getString(R.string.error_taking_picture)))
            return
        }
        try {
            // Stored before the request is sent so the image listener knows where to write.
            pendingFile = file
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            // Only the reader is targeted, so the still goes to the JPEG reader and not to the
            // preview surface.
            builder.addTarget(reader.surface)
            builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            setFocus(builder)
            setExposure(builder)
            setWhiteBalance(builder)
            builder.set(
                CaptureRequest.FLASH_MODE,
                if (isFlashOn) CameraMetadata.FLASH_MODE_SINGLE else CameraMetadata.FLASH_MODE_OFF
            )
            builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation)
            // Same crop as the preview, so the photo keeps the current zoom.
            sensorRect?.let { setCropRegionForZoom(builder, it) }
            reportToActivity { interaction?.onCaptureStart() }
            // No capture callback: completion is reported from the image listener.
            session.capture(builder.build(), null, cameraBackgroundHandler)
        } catch (e: CameraAccessException) {
            Timber.e(e)
            reportError(TorriTecError(3, getString(R.string.error_taking_picture), e))
        } catch (e: IllegalStateException) {
            Timber.e(e)
            reportError(TorriTecError(3, getString(R.string.error_taking_picture), e))
        }
    }

    private fun onImageAvailable(reader: ImageReader) {
        // acquireLatestImage drops any older buffered image; null means nothing is ready.
        val image = reader.acquireLatestImage() ?: return
        val file = pendingFile
        // Cleared before writing, so an image arriving without a new takePicture is only closed.
        pendingFile = null
        try {
            if (file == null) return
            // A JPEG image has one plane holding the whole compressed file.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            FileOutputStream(file).use { it.write(bytes) }
            reportToActivity {
                interaction?.onCaptureStop()
                interaction?.onMediaReady(file)
            }
        } catch (e: Exception) {
            Timber.e(e)
            reportError(TorriTecError(30, getString(R.string.error_save_file), e))
        } finally {
            // Also runs on the early return, so the image is closed and its reader slot freed in
            // every case.
            image.close()
        }
    }

    private fun startPreviewInternal() {
        // Returns silently until the device, the preview size and an available texture are all
        // present.
        val device = cameraDevice ?: return
        val size = previewSize ?: return
        val texture = textureView?.takeIf { it.isAvailable }?.surfaceTexture ?: return
        try {
            // An open session is closed before a new one is made on the same device.
            closePreviewSession()
            // The texture's buffers take the preview size, so frames arrive at the chosen
            // resolution.
            texture.setDefaultBufferSize(size.width, size.height)
            val previewSurface = Surface(texture)
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            builder.addTarget(previewSurface)
            // Kept for updatePreview, which sets the controls on it and starts the repeating
            // request.
            previewBuilder = builder
            // The reader surface is configured into the same session, since a later still request
            // may only target surfaces the session was created with.
            val surfaces = listOfNotNull(previewSurface, imageReader?.surface)
            device.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    previewSession = session
                    updatePreview()
                    // Readiness is reported only after updatePreview has been called on the new
                    // session.
                    reportCameraReady(device.id, true)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    reportCameraReady(device.id, false)
                }
            }, cameraBackgroundHandler)
        } catch (e: CameraAccessException) {
            Timber.e(e)
            reportError(TorriTecError(TorriTecErrorCode.CAMERA_ERROR, getString(R.string.error_camera_preview), e))
        }
    }

    private fun closePreviewSession() {
        previewSession?.close()
        previewSession = null
    }

    @SuppressLint("MissingPermission")
    override fun openCamera(id: String, width: Int, height: Int) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        var lockAcquired = false
        try {
            // Waits at most CAMERA_WAIT_TIMEOUT_MILLIS for a previous open or close to give back
            // the permit.
            if (!cameraOpenCloseLock.tryAcquire(CAMERA_WAIT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_LOCK_TIMEOUT_ERROR, getString(R.string.error_camera_lock_timeout)))
                return
            }
            // Tells the catch below to release the permit; once manager.openCamera returns, the
            // state callback releases it instead.
            lockAcquired = true
            val characteristics = manager.getCameraCharacteristics(id)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (map == null) {
                cameraOpenCloseLock.release()
                reportError(TorriTecError(TorriTecErrorCode.CAMERA_ERROR, getString(R.string.error_camera_preview)))
                return
            }
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            sensorRect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            // The comparator decides which JPEG size wins for targetAspectRatio; that size sets
            // the reader and is passed on to the preview size choice.
            val photoSize = Collections.max(
                map.getOutputSizes(ImageFormat.JPEG).toList(),
                CompareSizesByAspectAndArea(targetAspectRatio)
            )
            // A reader left from an earlier open is closed before being replaced.
            imageReader?.close()
            // Up to two images may be held at once; the listener runs on the camera background
            // handler.
            imageReader = ImageReader.newInstance(photoSize.width, photoSize.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener({ onImageAvailable(it) }, cameraBackgroundHandler)
            }
            val preview = chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java), width, height, 1920, 1080, photoSize
            )
            // Read later by startPreviewInternal for the texture buffer size.
            previewSize = preview
            val screenSize = Point()
            activity.windowManager.defaultDisplay.getSize(screenSize)
            updateViewfinderSizeAndPosition(preview, screenSize)
            // A null handler delivers the state callbacks on the calling thread's looper.
            manager.openCamera(id, stateCallback, null)
        } catch (e: Exception) {
            Timber.e(e)
            if (lockAcquired) cameraOpenCloseLock.release()
            reportError(TorriTecError(TorriTecErrorCode.CAMERA_OPEN_ERROR, getString(R.string.error_camera_open), e))
        }
    }

    override fun closeCamera() {
        var lockAcquired = false
        try {
            // Blocks without a timeout until any open in progress hands back the permit.
            cameraOpenCloseLock.acquire()
            lockAcquired = true
            // Session, then device, then reader are closed.
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } finally {
            if (lockAcquired) cameraOpenCloseLock.release()
        }
    }

    override fun updatePreview() {
        // Does nothing until a session is configured; each call re-applies the base class's
        // current focus, exposure, white balance and zoom to the repeating request.
        val session = previewSession ?: return
        val builder = previewBuilder ?: return
        try {
            builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            setFocus(builder)
            setExposure(builder)
            setWhiteBalance(builder)
            sensorRect?.let { setCropRegionForZoom(builder, it) }
            session.setRepeatingRequest(builder.build(), previewRequestCallback, cameraBackgroundHandler)
        } catch (e: CameraAccessException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private fun setFocus(builder: CaptureRequest.Builder) {
        // Manual focus turns autofocus off; otherwise continuous-picture or single autofocus, as
        // the base class flags say.
        builder.set(CaptureRequest.CONTROL_AF_MODE, when {
            isManualFocusModeOn -> CaptureRequest.CONTROL_AF_MODE_OFF
            isAutoFocusContinuous -> CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            else -> CaptureRequest.CONTROL_AF_MODE_AUTO
        })
        // The lens distance is set only with autofocus off, where it applies.
        if (isManualFocusModeOn) builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDiopter)
    }

    override fun getPreviewSize(): Size? = previewSize

    override fun getMaxZoomFactor(): Float? = maxZoom

    override fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * A confirmed tap re-sends the preview request with the current settings.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        updatePreview()
        return true
    }

    companion object {
        private const val DEFAULT_ASPECT_RATIO = 4.0 / 3.0

        @JvmStatic
        fun newInstance(): Camera2PhotoFragment = Camera2PhotoFragment().apply { arguments = Bundle() }
    }
}
