package com.torritec.sdk.camera2

import com.torritec.sdk.camera.R
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.ColorSpaceTransform
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torritec.sdk.camera2.helper.Camera2HelperImpl
import com.torritec.sdk.camera2.helper.Pixel6Helper
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.PermissionHandlerFragment
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

abstract class CameraFragmentBase : Fragment(), PermissionHandlerFragment.RequestPermissionsCallback, CameraFragment {

	/**
	 * Default zoom factor
	 */
	private var defaultZoomFactor: Float = DEFAULT_ZOOM_FACTOR

	/**
	 * Default double tap zoom factor
	 */
	private var defaultDoubleTapZoomFactor: Float = DEFAULT_DOUBLE_TAP_ZOOM_FACTOR

	/**
	 * Current zoom factor
	 */
	private var mZoomFactor: Float = DEFAULT_ZOOM_FACTOR

	/**
	 * The zoom factor used for double tap action
	 */
	private var doubleTapZoomFactor: Float = DEFAULT_DOUBLE_TAP_ZOOM_FACTOR

	/**
	 * Old zoom value, is used in onScaleEnd to remember what the old zoom value was
	 */
	private var oldZoomFactor: Float = DEFAULT_ZOOM_FACTOR

	/**
	 * Shows if the flash should be on or off, true if "on", and false if "off"
	 */
	var isFlashOn = false

	var isAutoFocusContinuous = true
	var isAutoExposure = true

	var isAWBOn = true
	var isVideoStabilizationOn = true

	protected var iso = 0
	protected var shutterSpeed: Long = 0
	protected var focusDiopter = 0f
	protected var whiteBalanceTemp = 0
	private var manualExposureMode = false
	private var manualFocusMode = false
	private var manualWhiteBalanceMode = false

	protected var currentSensorShutterSpeed: Long = 0
	protected var currentSensorIso: Int = 0
	protected var currentSensorFocusDiopter: Float = 0f
	protected var currentSensorWhiteBalanceTemp: Int = 0

	val currentShutterSpeed: Long get() = currentSensorShutterSpeed
	val currentIso: Int get() = currentSensorIso
	val currentFocusDiopter: Float get() = currentSensorFocusDiopter
	val currentWhiteBalanceTemp: Int get() = currentSensorWhiteBalanceTemp

	val isManualExposureModeOn: Boolean get() = manualExposureMode
	val isManualFocusModeOn: Boolean get() = manualFocusMode
	val isManualWhiteBalanceModeOn: Boolean get() = manualWhiteBalanceMode

	/**
	 * Color space transformation of the camera, affecting white balancing
	 */
	protected var colorSpaceTransform: ColorSpaceTransform? = null

	/**
	 * [TextureView] for the camera preview
	 */
	private var mTextureView: TextureView? = null

	private var mCallback: CameraFragment.Callback? = null

	/**
	 * Opens the camera once the surface texture is available
	 */
	protected val mSurfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
		/**
		 * When the SurfaceTexture is ready then open the camera for the Texture view
		 * @param texture
		 * @param width
		 * @param height
		 */
		override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
			mCallback?.onTextureAvailable(width, height)
			// cameraId must be set before the surface can become available; openCamera(String)
			// sets it before installing this listener.
			openCamera(cameraId!!, width, height)
		}

		override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
		}

		/**
		 * If the SurfaceTexture is destroyed then return "true"
		 * @param texture surface texture
		 * @return true
		 */
		override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
			// Returning true lets the TextureView release the SurfaceTexture itself.
			return true
		}

		override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
	}

	/**
	 * Whether the camera has been opened and is ready to be used.
	 */
	protected var cameraReady: Boolean = false

	/**
	 * Is CaptureCallback that will be triggered when a request to capture a frame completes.
	 * Callback provides information about state of frame being captured like auto exposure etc
	 */
	protected val previewRequestCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {
		override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
			super.onCaptureCompleted(session, request, result)

			// This is set once at the first completed frame and is never reset in this class, so
			// it stays true across camera switches.
			if (!sensorValuesValid) {
				sensorValuesValid = true
				reportToActivity(Runnable { interaction?.onSensorValuesValid() })
			}

			// Each value is reported to the UI only when it changes, which avoids posting a
			// runnable for every frame.
			result.get(CaptureResult.SENSOR_EXPOSURE_TIME)?.let {
				if (currentSensorShutterSpeed != it) {
					currentSensorShutterSpeed = it
					reportToActivity(Runnable { interaction?.onShutterSpeedUpdated(currentSensorShutterSpeed) })
				}
			}

			result.get(CaptureResult.SENSOR_SENSITIVITY)?.let {
				if (currentSensorIso != it) {
					currentSensorIso = it
					reportToActivity(Runnable { interaction?.onIsoUpdated(currentSensorIso) })
				}
			}

			result.get(CaptureResult.LENS_FOCUS_DISTANCE)?.let {
				if (currentSensorFocusDiopter != it) {
					currentSensorFocusDiopter = it
					reportToActivity(Runnable { interaction?.onFocusDiopterUpdated(currentSensorFocusDiopter) })
				}
			}

			result.get(CaptureResult.COLOR_CORRECTION_GAINS)?.let {

				val temp = CameraUtils.convertRggbToTemperature(it)
				if (currentSensorWhiteBalanceTemp != temp) {
					currentSensorWhiteBalanceTemp = temp
					reportToActivity(Runnable { interaction?.onWhiteBalanceTempUpdated(currentSensorWhiteBalanceTemp) })
				}
			}
			// The last transform seen is stored even when it is null. setColorSpaceTransform
			// replaces null or the known bad value on Pixel 6.
			colorSpaceTransform = result.get(CaptureResult.COLOR_CORRECTION_TRANSFORM)
		}
	}

	/**
	 * Is usually valid when onWhiteBalanceTempUpdated or onShutterSpeedUpdated or onIsoUpdated or
	 * onFocusDiopterUpdated events are triggered. Therefore, they
	 * should be used only when this flag is true.
	 */
	protected var sensorValuesValid: Boolean = false

	val isSensorValuesValid: Boolean
		get() = sensorValuesValid

	/**
	 * An ID to know which camera has already been opened or is being operated on it
	 */
	var cameraId: String? = null

	/**
	 * A list of the back-facing cameras of the device
	 */
	private var cameraList: List<CameraInfo>? = null

	/**
	 * A thread for running tasks that shouldn't block the UI.
	 */
	private var mBackgroundThread: HandlerThread? = null

	/**
	 * A [Handler] for running background tasks.
	 */
	private var mBackgroundHandler: Handler? = null

	/**
	 * Background thread for camera operations
	 */
	private var mCameraBackgroundThread: HandlerThread? = null

	/**
	 * A [Handler] for camera operations
	 */
	private var mCameraBackgroundHandler: Handler? = null

	/**
	 * Return background handler for camera
	 * @return camera background handler
	 */
	val cameraBackgroundHandler: Handler?
		get() = mCameraBackgroundHandler

	/**
	 * Return basic background handler for reporting progress
	 * @return background handler
	 */
	val backgroundHandler: Handler?
		get() = mBackgroundHandler

	/**
	 * Gesture detector helper for double tap events to the camera
	 */
	private lateinit var mGestureDetector: GestureDetector

	/**
	 * Gesture detector helper for scale events to the camera
	 */
	private lateinit var mScaleGestureDetector: ScaleGestureDetector

	/**
	 * Gravity of the texture view inside its parent
	 */
	private var mGravity: Int = Gravity.CENTER

	/**
	 * Preferred camera IDs per device model
	 */
	protected var mPreferredDeviceCameras: Map<String, String> = HashMap()

	//Used for switch over zoom
	/**
	 * Zoom factor at which to switch over to the next (physical) camera in the camera list,
	 * keyed by camera id
	 */
	private lateinit var switchOverZoomFactors: MutableMap<String, Float>

	/**
	 * Zoom to next camera id in cameraId
	 */
	private var nextCameraIdInList: String? = null

	/**
	 * Zoom to previous camera id in cameraId
	 */
	private var previousCameraIdInList: String? = null

	/**
	 * Flags whether required permissions for camera access have been provided.
	 *
	 * Initially this either remains false for the duration of the Fragment once no permissions
	 * were granted, or changes to true after the permissions are granted via the handler. This way,
	 * we can check if we are in a suitable state for opening the camera without invoking
	 * permissions API.
	 */
	private var mPermissionsGranted: Boolean = false

	val isPermissionsGranted: Boolean
		get() = mPermissionsGranted

	val interaction: CameraFragment.Callback?
		get() = mCallback

	val textureView: TextureView?
		get() = mTextureView

	/**
	 * Returns the size of the camera preview.
	 *
	 * @return Size of the preview
	 */
	abstract fun getPreviewSize(): Size?

	abstract fun onSingleTapConfirmed(event: MotionEvent) : Boolean

	/**
	 * Lists all of the permissions required by the camera.
	 *
	 * @return String[] list of permissions
	 */
	abstract fun getRequiredPermissions(): Array<String>

	/**
	 * Returns the maximum zoom factor supported by the camera(sensor)
	 */
	abstract fun getMaxZoomFactor(): Float?

	/**
	 * Opens camera
	 * @param id camera id, eg. 0
	 */
	override fun openCamera(id: String) {
		// Marks the camera not ready before closing, so zoom gestures are ignored while the switch
		// is in progress.
		cameraReady = false
		closeCamera()
		cameraId = id
		// Opens at once if the texture already exists; otherwise the listener opens it when the
		// surface arrives. mTextureView must already be set by onViewCreated.
		openCameraWhenSurfaceTextureAvailable()
	}

	/**
	 * Opens camera
	 * @param id identifier of the camera
	 * @param width width of the camera view
	 * @param height height of the camera view
	 */
	abstract fun openCamera(id: String, width: Int, height: Int)

	abstract fun closeCamera()

	/**
	 * Updates the camera preview with the current settings.
	 */
	abstract fun updatePreview()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Zoom factors for switching between cameras
		switchOverZoomFactors = HashMap()

		// ensure we have permissions for camera access
		val requestPermissionsFragment = PermissionHandlerFragment.attach(childFragmentManager)
		val requiredPermissions = getRequiredPermissions()
		requestPermissionsFragment.requestPermissions(
			this, false, *requiredPermissions)

		mScaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

			/**
			 * This method controls the Pinch-zoom(scale) event to the camera, and checks for out of
			 * bounds conditions and automatically changes the camera lens if needed.
			 * @param scaleGestureDetector
			 * @return false.
			 */
			override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
				if (cameraReady) {
					// The scale factor is applied to the zoom held when the gesture started.
					// oldZoomFactor is updated only in onScaleEnd or after a camera switch, so the
					// factor must not be multiplied into mZoomFactor.
					mZoomFactor = oldZoomFactor * scaleGestureDetector.scaleFactor
					val maxZoom = getMaxZoomFactor()
					// Going below 1x moves to the next camera in the list, and the new zoom is
					// read back from switchOverZoomFactors. The next camera must have an entry
					// there, which setSwitchOverZoomFactors gives every camera except the first,
					// or the !! throws.
					if (mZoomFactor < 1.0f && nextCameraIdInList != null) { // Changing lens type by preference/by availability
						// openCamera() sets cameraReady to false, so later onScale calls are
						// ignored until reportCameraReady(..., true) runs again.
						openCamera(nextCameraIdInList!!)
						mZoomFactor = switchOverZoomFactors[cameraId!!]!!// set zoom factor used initially by the camera
						oldZoomFactor = mZoomFactor
					} else if (switchOverZoomFactors[cameraId!!] != null && mZoomFactor > switchOverZoomFactors[cameraId!!]!! && previousCameraIdInList != null) {
						openCamera(previousCameraIdInList!!)
						mZoomFactor = 1.0f
						oldZoomFactor = mZoomFactor
					} else {
						// The zoom is clamped to [1, maxZoom]. A null maxZoom leaves only the
						// lower bound.
						mZoomFactor = Math.max(1.0f, if (maxZoom == null) mZoomFactor else Math.min(mZoomFactor, maxZoom))

						updatePreview()
					}
					mCallback?.onZoomLevelUpdated(mZoomFactor)
				}
				// Returning false makes the detector keep measuring scaleFactor from the gesture
				// start, which the multiplication above relies on.
				return false
			}

			/**
			 * Returns the old zoom factor and stores it in oldZoomFactor.
			 * @param detector
			 */
			override fun onScaleEnd(detector: ScaleGestureDetector) {
				oldZoomFactor = mZoomFactor
			}
		})

		mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

			override fun onDoubleTap(e: MotionEvent): Boolean {
				val maxZoom = getMaxZoomFactor()
				val newZoomFactor = if (maxZoom == null) doubleTapZoomFactor else Math.min(doubleTapZoomFactor, maxZoom)
				// Double tap toggles: from any zoom other than the default it returns to the
				// default, and from the default it goes to the double-tap factor capped at
				// maxZoom.
				mZoomFactor = if (mZoomFactor != defaultZoomFactor) defaultZoomFactor else newZoomFactor
				oldZoomFactor = mZoomFactor
				updatePreview()
				mCallback?.onZoomLevelUpdated(mZoomFactor)
				return false
			}

			override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
				return this@CameraFragmentBase.onSingleTapConfirmed(e)
			}
		})
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_camera_dalmedor, container, false)
	}

	/**
	 * Defines visual properties of the fragment.
	 * @param view
	 * @param savedInstanceState
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		//Assign id for the camera view within the fragment
		mTextureView = view.findViewById<TextureView>(R.id.texture)
		// Every touch goes to both detectors; returning true takes in the whole gesture stream.
		mTextureView!!.setOnTouchListener(object : View.OnTouchListener {
			override fun onTouch(v: View, event: MotionEvent): Boolean {
				mScaleGestureDetector.onTouchEvent(event)
				mGestureDetector.onTouchEvent(event)
				return true
			}
		})
	}

	/**
	 * Opens when the SurfaceTexture is ready
	 */
	private fun openCameraWhenSurfaceTextureAvailable() {
		// open camera when surface is ready
		if (mTextureView!!.isAvailable) {
			mCallback?.onTextureAvailable(mTextureView!!.width, mTextureView!!.height)
			openCamera(cameraId!!, mTextureView!!.width, mTextureView!!.height)
		} else {
			mTextureView!!.surfaceTextureListener = mSurfaceTextureListener
		}
	}

	/**
	 * At App resume the app starts to operate the camera.
	 */
	override fun onResume() {
		super.onResume()
		// A callback must be set before the fragment resumes, or this throws.
		mCallback!!.onFragmentResume()

		val window = activity!!.window
		startPreview()
		// Return to full screen after a short delay
		Handler().postDelayed({ ViewUtil.goFullScreen(window) }, 500)
	}

	/**
	 * Called when the current Activity is being paused and allows fragments to stop hardware access, such as closing the camera.
	 */
	override fun onPause() {
		mCallback!!.onFragmentPause()
		stopPreview()
		super.onPause()
	}

	/**
	 * Starts the preview of the camera. Asks for camera specific info
	 * from the system and finally opens the camera.
	 */
	private fun startPreview() {
		// Preview starts only while resumed, with permissions granted and a texture view present.
		if (!isResumed) {
			return
		}

		if (!isPermissionsGranted || textureView == null) {
			return
		}
		// The threads start before the activity check, so an early return here still leaves them
		// running until stopPreview stops them.
		startBackgroundThreads()

		val activity = activity
		if (activity == null || activity.isFinishing) {
			return
		}

		// If we don't have a list of camera IDs available then list all usable cameras
		// because we just entered the fragment
		if (cameraList == null) {
			try {
				// Default camera list helper
				val cameraHelper = Camera2HelperImpl(activity)
				cameraList = cameraHelper.backFacingCamerasList
				// An empty list reports error 4 and stops; the list stays empty, so later resumes
				// skip to the cameraId logic.
				if (cameraList!!.isEmpty()) {
					if (isAdded) {
						reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR,
							getString(R.string.error_camera_list_empty)))
					}
					return
				}
				reportCameraList(cameraList!!)
				// Sort the list of camera IDs in descending order, depending on the FOCAL_LENGTHs
				sortCameraListByFocalLength(cameraList!!)
				//Set values to switchOverZoomFactor calculating:
				// switchOverZoomFactor is used when zoom level goes under 1.0f,
				// so we need to know what zoom level we need to set to the next lens/camera
				setSwitchOverZoomFactors()
			} catch (cae: Exception) {
				if (isAdded) {
					reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR,
						getString(R.string.error_camera_access), cae))
				}
				return
			}

		}

		// If not set one explicitly preferred camera ID/device then open camera using default preference camera ID.
		val preferredCameraId = mPreferredDeviceCameras[Build.MODEL]
		if (preferredCameraId != null) {
			cameraId = preferredCameraId
		}
		// If no camera is found for preferred camera then open by the first one found
		else if (cameraId == null) {
			if (cameraList!!.isEmpty()) {
				if (isAdded) {
					reportError(TorriTecError(TorriTecErrorCode.CAMERA_ACCESS_ERROR, getString(R.string.error_camera_access)))
				}
				return
			}
			// The first camera after sorting has the longest focal length.
			cameraId = cameraList!![0].id
		}

		openCamera(cameraId!!)
	}

	/**
	 * Stop the preview of the camera. Reports camera device closed then closes the camera.
	 */
	private fun stopPreview() {
		// Without permission nothing was started, so there is nothing to stop.
		if (isPermissionsGranted) {
			// This sets cameraReady to false and clears the neighbour ids before the camera
			// closes.
			reportCameraReady(cameraId, false)
			closeCamera()
			stopBackgroundThreads()
		}
	}

	/**
	 * Sets the transform to the TextureView
	 * @param width width of the view
	 * @param height height of the view
	 */
	private fun configureTransform(width: Int, height: Int) {
		val activity = activity
		if (textureView == null || getPreviewSize() == null || activity == null) {
			return
		}

		val rotation = activity.windowManager.defaultDisplay.rotation
		val swapped = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
		val previewWidth = getPreviewSize()!!.width.toFloat()
		val previewHeight = getPreviewSize()!!.height.toFloat()
		val centerX = width.toFloat() * 0.5f
		val centerY = height.toFloat() * 0.5f
		val scaleX = width.toFloat() / (if (swapped) previewHeight else previewWidth)
		val scaleY = height.toFloat() / (if (swapped) previewWidth else previewHeight)
		// Dividing scaleX and scaleY by the smaller fit scale stretches the buffer back to the
		// preview aspect. Example: a 1080x1920 view with a 1920x1080 preview in portrait gives
		// scaleX = 1, scaleY = 1 and scale = 0.5625.
		val scale = Math.min(height.toFloat() / previewHeight, width.toFloat() / previewWidth)

		// Rotation 0 (ROTATION_0) gives 0 degrees, rotation 2 gives 180 and rotation 3 (ROTATION_270) gives +90
		// degrees; the rotation is applied about the view centre before the scale.
		val matrix = Matrix()
		matrix.setRotate((if (swapped) (rotation - 2) * 90 else rotation * 90).toFloat(), centerX, centerY)
		matrix.postScale(scaleX / scale, scaleY / scale, centerX, centerY)

		// Sets the transform to the TextureView
		textureView!!.setTransform(matrix)
		Timber.tag("XXX").d("preview size: %s", getPreviewSize())
		Timber.tag("XXX").d("w = %d, h = %d", width, height)
		Timber.tag("XXX").d("matrix = %s", matrix)
	}

	/**
	 * Accessor method for zoom
	 * @return zoom level set for the camera
	 */
	var zoomFactor: Float
		get() = mZoomFactor
		set(value) {
			// oldZoomFactor is updated as well, so the next pinch scales from this value.
			oldZoomFactor = value
			mZoomFactor = value
			updatePreview()
		}

	fun getDefaultZoomFactor(): Float = defaultZoomFactor

	fun getDefaultDoubleTapZoomFactor(): Float = defaultDoubleTapZoomFactor

	/**
	 * When size of the preview is changed the image is transformed to cover the maximum space
	 * @param previewSize New requested preview size.
	 * @param point Point holding the available display size.
	 */
	fun updateViewfinderSizeAndPosition(previewSize: Size, point: Point) {
		// The preview width and height are swapped for portrait, so the preview's long side is
		// matched with the display's long side.
		val previewHeight = previewSize.width

		val viewfinderWidth = previewSize.height

		// Fits the rotated preview inside the display while keeping its aspect ratio. Example: a
		// 1920x1080 preview on a 1080x2400 display gives min(1.25, 1.0) = 1.0, so the view is
		// 1920x1080 before the transform.
		val heightScale = Math.max(point.x, point.y).toFloat() / previewHeight.toFloat()
		val widthScale =  Math.min(point.x, point.y).toFloat() / viewfinderWidth.toFloat()
		val scale = Math.min(heightScale, widthScale)

		val newWidth = (previewHeight * scale).toInt()
		val newHeight = (viewfinderWidth * scale).toInt()

		val params = FrameLayout.LayoutParams(
			newWidth,
			newHeight)

		params.gravity = mGravity
		textureView!!.layoutParams = params

		configureTransform(newWidth, newHeight)
	}

	fun setManualExposureValues(iso: Int, shutterSpeed: Long) {
		this.iso = iso
		this.shutterSpeed = shutterSpeed
		if (manualExposureMode) {
			updatePreview()
		}
	}

	fun setManualExposureMode(mode: Boolean) {
		if (manualExposureMode != mode) {
			manualExposureMode = mode
			onManualSensorModeChanged()
		}
	}

	fun setManualWhiteBalanceMode(mode: Boolean) {
		if (manualWhiteBalanceMode != mode) {
			manualWhiteBalanceMode = mode
			onManualSensorModeChanged()
		}
	}

	fun setManualFocusMode(mode: Boolean) {
		if (manualFocusMode != mode) {
			manualFocusMode = mode
			onManualSensorModeChanged()
		}
	}

	fun setManualFocusDiopter(diopter: Float) {
		focusDiopter = diopter
		if (manualFocusMode) {
			updatePreview()
		}
	}

	fun setManualWhiteBalanceTempValue(tempValue: Int) {
		whiteBalanceTemp = tempValue
		if (manualWhiteBalanceMode) {
			updatePreview()
		}
	}

	open fun onManualSensorModeChanged() {
		updatePreview()
	}

	/**
	 * No preview update is made here; the new zoom applies at the next updatePreview.
	 */
	fun setDefaultZoomFactor(newDefaultZoomFactor: Float) {
		oldZoomFactor = newDefaultZoomFactor
		mZoomFactor = newDefaultZoomFactor
		defaultZoomFactor = newDefaultZoomFactor
	}

	fun setDefaultDoubleTapZoomFactor(newDefaultDoubleTapZoomFactor: Float) {
		doubleTapZoomFactor = newDefaultDoubleTapZoomFactor
		defaultDoubleTapZoomFactor = newDefaultDoubleTapZoomFactor
	}

	private fun setColorSpaceTransform(builder: CaptureRequest.Builder) {
		if (Pixel6Helper.isPixel6) {
			// On Pixel 6 the transform must be set explicitly in manual white balance. The stored
			// transform is replaced when it is missing or equals the bad value.
			if (colorSpaceTransform == null || colorSpaceTransform == Pixel6Helper.badColorSpaceTransform) {
				colorSpaceTransform = Pixel6Helper.hardcodedColorSpaceTransform
			}

			builder.set(CaptureRequest.COLOR_CORRECTION_TRANSFORM, colorSpaceTransform)
		}
	}

	fun setWhiteBalance(builder: CaptureRequest.Builder) {
		// Manual white balance forces AWB off even when isAWBOn is true; the gains then come from
		// whiteBalanceTemp.
		builder.set(CaptureRequest.CONTROL_AWB_MODE, if (isAWBOn && !isManualWhiteBalanceModeOn) CaptureRequest.CONTROL_AWB_MODE_AUTO else CaptureRequest.CONTROL_AWB_MODE_OFF)
		if (isManualWhiteBalanceModeOn) {
			builder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX)
			setColorSpaceTransform(builder)
			builder.set(CaptureRequest.COLOR_CORRECTION_GAINS, CameraUtils.convertTemperatureToRggb(whiteBalanceTemp))
		}
	}

	fun setExposure(builder: CaptureRequest.Builder) {
		// Manual exposure forces AE off so the sensor uses iso and shutterSpeed.
		builder.set(CaptureRequest.CONTROL_AE_MODE, if (isAutoExposure && !isManualExposureModeOn) CaptureRequest.CONTROL_AE_MODE_ON else CaptureRequest.CONTROL_AE_MODE_OFF)

		if (isManualExposureModeOn) {
			builder.set(CaptureRequest.SENSOR_SENSITIVITY, iso)
			builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, shutterSpeed)
		}
	}

	fun setCropRegionForZoom(builder: CaptureRequest.Builder, sensorRect: Rect) {
		// Each side is trimmed by margin = 0.5 - 0.5/zoom of the sensor size. Zoom 2 gives 0.25,
		// so a 4000x3000 sensor yields Rect(1000, 750, 3000, 2250). Zoom 1 gives the full sensor,
		// and a zoom below 1 gives negative deltas.
		val margin = 0.5f - 0.5f / zoomFactor
		val deltaX = (margin * sensorRect.width()).toInt()
		val deltaY = (margin * sensorRect.height()).toInt()
		val zoomedRect = Rect(deltaX, deltaY, sensorRect.width() - deltaX, sensorRect.height() - deltaY)

		builder.set(CaptureRequest.SCALER_CROP_REGION, zoomedRect)
	}

	override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray, expectedPermissionCount: Int) {
		// Not all of the requested permissions were granted
		if (permissions.size != expectedPermissionCount) {
			if (isAdded) {
				reportError(TorriTecError(TorriTecErrorCode.PERMISSIONS_ERROR,
					getString(R.string.permissions_required)))
			}
		} else {
			// The flag is only ever set to true here; a later denial does not clear it.
			mPermissionsGranted = true
		}
	}

	/**
	 * Starts the background thread and its [Handler].
	 */
	fun startBackgroundThreads() {
		// Any threads still running are replaced without being stopped, so this must pair with
		// stopBackgroundThreads.
		mCameraBackgroundThread = HandlerThread("CameraBackground")
		mCameraBackgroundThread!!.start()
		mCameraBackgroundHandler = Handler(mCameraBackgroundThread!!.looper)
		mBackgroundThread = HandlerThread("Background")
		mBackgroundThread!!.start()
		mBackgroundHandler = Handler(mBackgroundThread!!.looper)
	}

	/**
	 * Stops the background thread and its [Handler].
	 */
	fun stopBackgroundThreads() {
		try {
			if (mCameraBackgroundThread != null) {
				// quit() drops pending messages; work already posted to these handlers may not
				// run.
				mCameraBackgroundThread!!.quit()
				mCameraBackgroundThread = null
				mCameraBackgroundHandler = null
			}

			if (mBackgroundThread != null) {
				mBackgroundThread!!.quit()
				mBackgroundThread = null
				mBackgroundHandler = null
			}


		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	// Methods that check and report of camera list or when the camera is ready

	/**
	 * Reports the camera list to the callback.
	 *
	 * @param cameraList The list of cameras.
	 */
	fun reportCameraList(cameraList: List<CameraInfo>) {
		// The callback runs on the UI thread; a null activity or callback drops the report.
		if (activity != null && interaction != null) {
			activity!!.runOnUiThread { interaction!!.onCameraList(cameraList) }
		}
	}

	/**
	 * Reports if the camera is ready to be operated or not.
	 *
	 * @param cameraId camera id, eg. 0
	 * @param ready Boolean that is true if camera ready and not if unready
	 */
	fun reportCameraReady(cameraId: String?, ready: Boolean) {
		cameraReady = ready
		// The neighbour ids depend on cameraReady, so cameraReady must be set first.
		setNextAndPreviousCameraIds()
		if (activity != null && interaction != null) {
			activity!!.runOnUiThread { interaction!!.onCameraReady(cameraId, ready) }
		}
	}

	/**
	 * Reports an error to the callback on the UI thread.
	 *
	 * @param error TorriTecError with an error message.
	 */
	fun reportError(error: TorriTecError) {
		// Errors are dropped when there is no callback or the activity is finishing.
		if (mCallback != null && activity != null && !activity!!.isFinishing) {
			activity!!.runOnUiThread { mCallback!!.onError(error) }
		}
	}

	/**
	 * Runs the given runnable on the UI thread of the activity.
	 *
	 * @param runnable Runnable to run on the UI thread.
	 */
	fun reportToActivity(runnable: Runnable) {
		if (interaction != null && activity != null && !activity!!.isFinishing) {
			activity!!.runOnUiThread(runnable)
		}
	}

	/**
	 * Sets the next and previous camera id's in the cameraIdList.
	 */
	private fun setNextAndPreviousCameraIds() {
		if (cameraReady) {
			// Finds the current camera's neighbours in the sorted list. The last camera has no
			// next and the first has no previous. If the current id is not in the list, the old
			// neighbours are kept.
			for (i in 0 until cameraList!!.size) {
				if (cameraId == cameraList!![i].id) {
					nextCameraIdInList = if (i == cameraList!!.size - 1)
						null
					else
						cameraList!![i + 1].id // if cameraId is in the last position on list, set nextIdInList to null
					previousCameraIdInList = if (i == 0)
						null
					else
						cameraList!![i - 1].id // if cameraId is in the first position on the list, set previousIdInList to null
				}
			}
		} else {
			previousCameraIdInList = null
			nextCameraIdInList = null
		}
	}

	/**
	 * Compares sizes by calculating their areas.
	 */
	class CompareSizesByArea : Comparator<Size> {
		override fun compare(lhs: Size, rhs: Size): Int {
			// Sort by available area
			return java.lang.Long.signum(lhs.width.toLong() * lhs.height.toLong() -
				rhs.width.toLong() * rhs.height.toLong())
		}
	}

	/**
	 * Compares sizes by calculating and comparing their ratios.
	 */
	class CompareSizesByAspectAndArea(private val targetAspect: Double) : Comparator<Size> {
		override fun compare(lhs: Size, rhs: Size): Int {
			// first if both sizes match closely
			val lhsAspect = lhs.width.toDouble() / lhs.height
			val rhsAspect = rhs.width.toDouble() / rhs.height
			// Negated so that a closer aspect ratio ranks higher. Exact ties fall back to
			// comparing area.
			val aspectDiff = -java.lang.Double.compare(Math.abs(targetAspect - lhsAspect),
				Math.abs(targetAspect - rhsAspect))
			return if (aspectDiff == 0) {
				// if fit the aspect ratio and then just compare sizes
				java.lang.Long.signum(lhs.width.toLong() * lhs.height.toLong() -
					rhs.width.toLong() * rhs.height.toLong())
			} else aspectDiff
		}
	}

	private fun sortCameraListByFocalLength(cameraList: List<CameraInfo>) {
		// Sorts longest focal length first, comparing the full focal length values.
		Collections.sort(cameraList, Comparator { lhs, rhs -> rhs.focalLength.compareTo(lhs.focalLength) })
	}

	/**
	 * Sets the zoom factor to switch over to next(physical) camera in camera list
	 * works as key -> value and supports storing multiple zoom factors
	 */
	private fun setSwitchOverZoomFactors() {
		// Starts at 1 because the first camera has no longer lens before it and gets no entry.
		for (i in 1 until cameraList!!.size) {
			val cc = cameraList!![i]
			val pcc = cameraList!![i - 1]
			if (pcc != null) {
				// The ratio is taken against the previous (longer) lens. Focal lengths of 6 and 3
				// give a factor of 2, so the wider camera opens at 2x to keep the same framing.
				switchOverZoomFactors[cc.id] = pcc.focalLength / cc.focalLength
			}
		}
	}

	fun aeStateToString(aeState: Int?): String {
		when(aeState) {
			CaptureResult.CONTROL_AE_STATE_INACTIVE -> { return "CONTROL_AE_STATE_INACTIVE" }
			CaptureResult.CONTROL_AE_STATE_SEARCHING -> { return "CONTROL_AE_STATE_SEARCHING" }
			CaptureResult.CONTROL_AE_STATE_CONVERGED -> { return "CONTROL_AE_STATE_CONVERGED" }
			CaptureResult.CONTROL_AE_STATE_LOCKED -> { return "CONTROL_AE_STATE_LOCKED" }
			CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> { return "CONTROL_AE_STATE_FLASH_REQUIRED" }
			CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> { return "CONTROL_AE_STATE_PRECAPTURE" }
			else -> { return aeState?.toString() ?: "null" }
		}
	}

	fun awbStateToString(awbState: Int?): String {
		when(awbState) {
			CaptureResult.CONTROL_AWB_STATE_INACTIVE -> { return "CONTROL_AWB_STATE_INACTIVE" }
			CaptureResult.CONTROL_AWB_STATE_SEARCHING -> { return "CONTROL_AWB_STATE_SEARCHING" }
			CaptureResult.CONTROL_AWB_STATE_CONVERGED -> { return "CONTROL_AWB_STATE_CONVERGED" }
			CaptureResult.CONTROL_AWB_STATE_LOCKED -> { return "CONTROL_AWB_STATE_LOCKED" }
			else -> { return awbState?.toString() ?: "null" }
		}
	}

	fun afStateToString(afState: Int?): String {
		when(afState) {
			CaptureResult.CONTROL_AF_STATE_INACTIVE -> { return "CONTROL_AF_STATE_INACTIVE" }
			CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN -> { return "CONTROL_AF_STATE_PASSIVE_SCAN" }
			CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED -> { return "CONTROL_AF_STATE_PASSIVE_FOCUSED" }
			CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> { return "CONTROL_AF_STATE_ACTIVE_SCAN" }
			CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> { return "CONTROL_AF_STATE_FOCUSED_LOCKED" }
			CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> { return "CONTROL_AF_STATE_NOT_FOCUSED_LOCKED" }
			CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> { return "CONTROL_AF_STATE_PASSIVE_UNFOCUSED" }
			else -> { return afState?.toString() ?: "null" }
		}
	}

	fun hasManualSensorControls(cchars: CameraCharacteristics): Boolean {
		val caps = cchars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
		caps?.forEach {
			if (it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR)
				return true
		}
		return false
	}

	fun hasManualPostProcessing(cchars: CameraCharacteristics): Boolean {
		val caps = cchars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
		caps?.forEach {
			if (it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING)
				return true
		}
		return false
	}

	override fun getFragment(): Fragment { return this }

	override fun setCallback(callback: CameraFragment.Callback) { mCallback = callback }

	fun setGravity(gravity: Int) { mGravity = gravity }

	override fun setPreferredDeviceCameras(preferredCameras: Map<String, String>) { mPreferredDeviceCameras = preferredCameras }

	companion object {
		/**
		 * Max preview width that is guaranteed by Camera2 API
		 */
		protected const val MAX_PREVIEW_WIDTH = 1920

		/**
		 * Max preview height that is guaranteed by Camera2 API
		 */
		protected const val MAX_PREVIEW_HEIGHT = 1080

		/**
		 * Timeout for waiting on the camera
		 */
		@JvmStatic
		protected var CAMERA_WAIT_TIMEOUT_MILLIS: Long = 2500

		/**
		 * Default zoom level when app started
		 */
		@JvmStatic
		protected var DEFAULT_ZOOM_FACTOR = 1.0f

		/**
		 * Default double tap zoom level when app started
		 */
		@JvmStatic
		protected var DEFAULT_DOUBLE_TAP_ZOOM_FACTOR = 3.0f

		/**
		 * Handler error text
		 */
		protected const val ERROR_TEXTURE_NULL = "Texture is null"

		/**
		 * Given `choices` of `Size`s supported by a camera, chooses the smallest one whose
		 * width and height are at least as large as the respective requested values, and whose aspect
		 * ratio matches with the specified value.
		 *
		 * @param choices           The list of sizes that the camera supports for the intended output class
		 * @param width             The minimum desired width
		 * @param height            The minimum desired height
		 * @param maxWidth          The maximum allowed width
		 * @param maxHeight         The maximum allowed height
		 * @param desiredPreviewSize The desired preview size
		 * @return The optimal `Size`, or an arbitrary one if none were big enough
		 */
		@JvmStatic
		fun chooseOptimalSize(choices: Array<Size>, width: Int, height: Int, maxWidth: Int, maxHeight: Int, desiredPreviewSize: Size): Size {
			val bigEnough = ArrayList<Size>()
			val notBigEnough = ArrayList<Size>()

			val aspectRatioW = desiredPreviewSize.width
			val aspectRatioH = desiredPreviewSize.height
			for (option in choices) {
				// Integer aspect check: for a 16:9 desired size, 1280x720 passes because 1280*9/16
				// = 720. Rounding can let near-ratio sizes through.
				if (option.width <= maxWidth && option.height <= maxHeight &&
					option.height == option.width * aspectRatioH / aspectRatioW) {
					if (option.width >= width && option.height >= height) {
						bigEnough.add(option)
					} else {
						notBigEnough.add(option)
					}
				}
			}

			val aspectRatio = desiredPreviewSize.width.toDouble() / desiredPreviewSize.height

			// Pick the smallest of those big enough. If there is no one big enough, pick biggest one
			return if (bigEnough.size > 0) {
				// Among sizes that are big enough, min with this comparator prefers the closest
				// aspect ratio and then the smallest area. Among those that are too small, max
				// prefers the closest aspect ratio and then the largest area.
				Collections.min(bigEnough, Comparator<Size> { lhs, rhs ->
					val aspectDiff = java.lang.Double.compare(Math.abs(aspectRatio - lhs.width.toDouble() / lhs.height),
						Math.abs(aspectRatio - rhs.width.toDouble() / rhs.height))
					if (aspectDiff != 0) aspectDiff else CompareSizesByArea().compare(lhs, rhs)
				})
			} else if (notBigEnough.size > 0) {
				Collections.max(notBigEnough, CameraFragmentBase.CompareSizesByAspectAndArea(aspectRatio))
			} else {
				Timber.tag("CameraFragmentBase").e("Couldn't find any suitable preview size")
				// This fallback ignores every constraint. An empty choices array throws here.
				choices[0]
			}
		}
	}
}
