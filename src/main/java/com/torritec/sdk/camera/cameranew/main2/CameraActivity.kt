/*
 * Runs a landscape camera screen that captures photo, video or spherical media for an asset and
 * hands each result to a view model. Each capture mode becomes a CameraPage: a preview fragment, a
 * controls fragment and optional asset controls, sensor controls and motion overlay.
 * onCaptureModeChanged swaps these into their layout containers, and callback inner classes route
 * button presses and camera events back into the activity. A shutter or record press stores a
 * target file through the delegated output-file helper, and the fragment reports the finished file
 * through onMediaReady. The file then goes to a preview activity, and handleActivityResult accepts
 * it or deletes it. Shared state such as cameraId, cameraReady, cameraVisible and the three
 * manual-sensor flags decides when controls are enabled and which sensor values reach the camera.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Range
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.dalmedor.camera.preview.controllers.DeviceMotionControllerFragment
import com.dalmedor.camera.preview.controllers.DeviceMotionControllerImpl
import com.dalmedor.camera.preview.models.DeviceMotionControllerDataModel
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.OverlayMode
import com.dalmedor.camera.preview.observers.SensorDataObserverImpl
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.camera.cameranew.controls.CameraControls
import com.torritec.sdk.camera.cameranew.controls.CameraControls.PhotoCameraControls
import com.torritec.sdk.camera.cameranew.controls.CameraControls.VideoCameraControls
import com.torritec.sdk.camera.cameranew.controls.CameraSensorControls
import com.torritec.sdk.camera.cameranew.controls.CameraSensorControlsFragment
import com.torritec.sdk.camera.cameranew.controls.PhotoCameraControlsFragment
import com.torritec.sdk.camera.cameranew.controls.VideoCameraControlsFragment
import com.torritec.sdk.camera.cameranew.controls.WireframeControlsFragment
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.InteriorCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.overlay.InteriorWalkAroundOverlayFragment
import com.torritec.sdk.camera.cameranew.overlay.WalkaroundOverlayFragment
import com.torritec.sdk.camera.helper.CameraHelper
import com.torritec.sdk.camera.preview.PanoPreviewActivity
import com.torritec.sdk.camera.preview.VideoPreviewActivity
import com.torritec.sdk.camera.preview.damage.DamagePhotoPreviewActivity
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.camera.preview.photo.PhotoPreviewActivity
import com.torritec.sdk.camera.settings.SettingsActivity
import com.torritec.sdk.camera.settings.camera.view.CameraSettingsActivity
import com.torritec.sdk.camera.wireframes.view.WireframesView
import com.torritec.sdk.camera2.Camera2PhotoFragment
import com.torritec.sdk.camera2.Camera2VideoFragment
import com.torritec.sdk.camera2.CameraFragment
import com.torritec.sdk.camera2.CameraFragmentBase
import com.torritec.sdk.camera2.CameraInfo
import com.torritec.sdk.camera2.CameraPreviewOverlayHolder
import com.torritec.sdk.camera2.VideoRecordingController
import com.torritec.sdk.camera360.OscFragmentCallback
import com.torritec.sdk.camera360.Ricoh360Fragment
import com.torritec.sdk.camera360.SphericalCamera
import com.torritec.sdk.camera360.SphericalCameraManagerFragment
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.MessageHelper
import com.torritec.sdk.common.helper.OutputFileHelper
import com.torritec.sdk.common.helper.OutputFileHelperImpl
import com.torritec.sdk.common.misc.BaseIdlingResource
import com.torritec.sdk.common.misc.BundlePersister
import com.torritec.sdk.common.misc.Persist
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.model.CaptureMode.MODE_DAMAGE
import com.torritec.sdk.common.model.CaptureMode.MODE_PHOTO
import com.torritec.sdk.common.model.CaptureMode.MODE_SPHERICAL
import com.torritec.sdk.common.model.CaptureMode.MODE_VIDEO
import com.torritec.sdk.common.model.CaptureMode.MODE_VIDEO_AND_AUDIO
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.common.view.GridLinesView
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.SdkResult
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import java.io.File
import java.util.TreeMap
import timber.log.Timber

/**
 * Subclasses supply the asset controls per mode, the selector background colour and the four
 * capture lifecycle hooks. The outputFile, saveOutputFile and removeOutputFile members used by the
 * shoot, record and preview-result paths come from the delegated OutputFileHelperImpl, so they
 * share one current output file per activity.
 */
abstract class CameraActivity : BaseActivity<CameraActivityViewModel>(), CaptureModeListAdapter.OnClickListener,
    VideoRecordingController, CameraPreviewOverlayHolder, OutputFileHelper by OutputFileHelperImpl() {

    companion object {
        /**
         * The capture mode travels as its enum ordinal, and onCreate turns it back with
         * CaptureMode.values()[...]. Reordering the enum would therefore change which mode an
         * existing intent selects.
         */
        protected const val EXTRA_CAPTURE_MODE: String = "capture_mode"

        private const val TAG_DEVICE_MOTION_OVERLAY = "TAG_DEVICE_MOTION_OVERLAY"

        protected const val EXTRA_VINSTOCK: String = "vinstock"
        protected const val EXTRA_PHOTO_IDX: String = "photo_idx"
        /**
         * Both request codes key the launchers registered in onRegisterActivityLaunchers, and
         * handleActivityResult branches on them.
         */
        const val RQ_MEDIA_PREVIEW: Int = 2222
        private const val RQ_SETTINGS: Int = 3333

        /**
         * Appended with a path separator to the spins media root to build the directory string
         * handed to the spherical camera fragment.
         */
        private const val TEMP_DIR = "torritec_temp"
        /**
         * Bracket shot count paired with the HDR exposure increment. It is passed both when the
         * spherical page is built and again whenever applyCameraSettings runs in spherical mode.
         */
        private const val SHOTS: Int = 3
        @JvmStatic
        var SLIDE_TIME_MILLIS: Int = 200

        private const val TAG_ASSET_CONTROLS = "asset_controls"

        /**
         * Minimum gap between volume-key shutter presses. A press at 5000 ms and another at 5600
         * ms gives 600, which is below 1000, so the second press falls through to the default key
         * handling.
         */
        private const val VOLUME_KEY_PRESS_THRESHOLD: Long = 1000

        /**
         * Held in the companion, so every instance and any test that calls the setter share one
         * resource.
         */
        private var cameraSensorIdlingResource: BaseIdlingResource? = null

        fun setCameraSensorIdlingResource(resource: BaseIdlingResource?) {
            cameraSensorIdlingResource = resource
        }

        private const val CAMERA_SENSOR_IDLING_RESOURCE = "CAMERA_SENSOR_IDLING_RESOURCE"

        /**
         * Creates and names the resource on first use, so callers only get null if a null was
         * explicitly set and no later call has refilled it. onCameraReady marks it busy while the
         * camera is ready, and onSensorValuesValid marks it idle.
         */
        fun getCameraSensorIdlingResource(): BaseIdlingResource? {
            if (cameraSensorIdlingResource == null) {
                cameraSensorIdlingResource = BaseIdlingResource()
                cameraSensorIdlingResource!!.name = CAMERA_SENSOR_IDLING_RESOURCE
            }
            return cameraSensorIdlingResource
        }

        private const val WIREFRAMES_CONTROL_FRAGMENT_TAG = "WIREFRAMES_CONTROL_FRAGMENT_TAG"

        /**
         * Builds the base intent for a concrete subclass. A photoIdx of -1 matches the default
         * onCreate uses when the extra is absent.
         */
        @JvmStatic
        fun getStartIntent(
            parent: Activity?, clazz: Class<out CameraActivity>,
            vinStock: String?, photoIdx: Int
        ): Intent {
            return Intent(parent, clazz)
                .putExtra(EXTRA_VINSTOCK, vinStock)
                .putExtra(EXTRA_PHOTO_IDX, photoIdx)
        }

        /**
         * Adds the mode extra only for a non-null mode. Without that extra, onCreate leaves
         * singleCaptureMode null and does not limit the available modes to one.
         */
        @JvmStatic
        fun getStartIntent(
            parent: Activity?, clazz: Class<out CameraActivity>, vinStock: String?, photoIdx: Int,
            captureMode: CaptureMode?
        ): Intent {
            val intent: Intent = getStartIntent(parent, clazz, vinStock, photoIdx)
            if (captureMode != null) {
                intent.putExtra(EXTRA_CAPTURE_MODE, captureMode.ordinal)
            }
            return intent
        }
    }

    /**
     * The three grid colours stay 0 until onCreate resolves them from resources, so grid colouring
     * before that call uses 0.
     */
    private var red = 0

    private var yellow = 0

    private var green = 0

    /**
     * Saved and restored through BundlePersister. It is set true when a walk-around overlay page
     * is installed and flipped by the info button when no info fragment can be shown.
     */
    @Persist
    private var isOverlayVisible = false

    /**
     * Written by openCamera and by onCameraReady, and read when enabling controls and looking up
     * CameraInfo for sensor ranges and abilities.
     */
    var cameraId: String? = null
        private set

    /**
     * Last rotation applied to the warning view. It is persisted so that a restored activity does
     * not re-animate to the same angle.
     */
    @Persist
    var oldRotation = 0f

    private var gridLinesView: GridLinesView? = null

    var captureModeSelector: RecyclerView? = null
        private set

    /**
     * Recomputed on each handleOrientation call. The volume-key shutter works only while it is
     * true, and controls are enabled only when it and cameraReady are both true.
     */
    @Persist
    var cameraVisible = false

    /**
     * Set by onCameraReady. Controls stay disabled until the camera reports ready.
     */
    private var cameraReady = false

    /**
     * False until the first handleOrientation pass, so that pass always updates the warning and
     * controls even if visibility has not changed.
     */
    var orientationHandled: Boolean = false

    private var wrongOrientationOverlay: FrameLayout? = null

    private var orientationWarning: View? = null

    /**
     * Reset to false on each mode change and set true by onTextureAvailable. updateLayout uses it
     * to choose between a fill-parent preview and a wrap-content preview.
     */
    private var hasTexture = false

    private var cameraControlsContainer: FrameLayout? = null

    /**
     * Non-null only when the launch intent named a mode. A fresh start then restricts the view
     * model to that single mode.
     */
    var singleCaptureMode: CaptureMode? = null

    var vinStock: String? = null

    /**
     * The three manual flags become true through setManualCameraSettings or the sensor-control
     * callbacks and return to false only in disableManualMode. If any one is true, the controls
     * fragment shows manual sensor mode.
     */
    private var manualWhiteBalanceMode = false

    private var manualFocusMode = false

    private var manualExposureMode = false

    private var snapHelper: SnapHelper? = null

    var captureModesLinearLayoutManager: LinearLayoutManager? = null
        private set

    private var captureModeListAdapter: CaptureModeListAdapter? = null

    /**
     * Persisted timestamp of the last accepted volume-key shutter press, used for the debounce in
     * onKeyDown.
     */
    @Persist
    private var lastKeyDownTime = 0L

    /**
     * Replaced on every mode change. It is null before the first page is built and after
     * onDestroy, so every reader goes through a null-safe call.
     */
    var currentCapturePage: CameraPage? = null
        private set

    private var infoDisplayFragment: InfoDisplayFragment? = null

    private var cameraActivityHelper: CameraActivityHelperImpl = CameraActivityHelperImpl()

    /**
     * Skips the animation when the angle is unchanged, which avoids restarting a rotation on every
     * orientation event with the same value.
     */
    private fun animateOrientationWarningIfApplicable(newRotation: Float) {
        if (oldRotation != newRotation) {
            oldRotation = newRotation
            orientationWarning?.animate()?.rotation(newRotation)?.start()
        }
    }

    /**
     * Pushes the stored manual values into the camera once it is ready. The values are set before
     * the three mode switches, so a camera entering manual mode starts from the saved temperature,
     * ISO and shutter speed, and from the focus distance converted to a diopter. Pages whose
     * camera fragment is not a CameraFragmentBase are left unchanged.
     */
    private fun applyCameraSensorSettings() {
        currentCapturePage?.let {
            if (it.cameraFragment is CameraFragmentBase) {
                val cameraFragment = it.cameraFragment
                if (manualWhiteBalanceMode) {
                    it.cameraFragment.setManualWhiteBalanceTempValue(whiteBalanceTemp)
                }
                if (manualExposureMode) {
                    it.cameraFragment.setManualExposureValues(iso, shutterSpeed)
                }
                if (manualFocusMode) {
                    it.cameraFragment.setManualFocusDiopter(
                        convertBetweenFocusDistanceAndDiopter(
                            focusDistance
                        )
                    )
                }
                (cameraFragment as CameraFragmentBase).setManualWhiteBalanceMode(manualWhiteBalanceMode)
                cameraFragment.setManualExposureMode(manualExposureMode)
                cameraFragment.setManualFocusMode(manualFocusMode)
            }
        }
    }

    /**
     * Reapplies view-model photo settings to the current camera fragment according to the capture
     * mode. It runs after a mode change, after openCamera, after the flash toggle and after the
     * settings screen returns.
     */
    private fun applyCameraSettings() {
        if (currentCapturePage != null) {
            val cameraFragment: CameraFragment = currentCapturePage!!.cameraFragment
            when (viewModelInstance.currentCaptureMode) {
                null -> {}
                CaptureMode.MODE_SPHERICAL -> {
                    val sphericalFragment: SphericalCameraManagerFragment =
                        cameraFragment as SphericalCameraManagerFragment
                    // Spherical pages take only HDR settings. The cast assumes the spherical page
                    // always holds a SphericalCameraManagerFragment, which create360Page
                    // guarantees.
                    sphericalFragment.setHdrEnabled(viewModelInstance.photoSettings.isPanoHdrOn)
                    sphericalFragment.setHdrOptionExposureBracketValues(
                        SHOTS,
                        viewModelInstance.photoSettings.hdrExposureIncrement
                    )
                }

                CaptureMode.MODE_PHOTO, CaptureMode.MODE_DAMAGE -> {
                    setupCommonSettings(cameraFragment)
                    val photoFragment: CameraFragmentBase = cameraFragment as CameraFragmentBase
                    photoFragment.isFlashOn = viewModelInstance.photoSettings.isFlashOn

                    if (cameraFragment is Camera2PhotoFragment) {
                        val aspectRatio: Double =
                            CameraHelper.getAspectRatioFromString(this, viewModelInstance.photoSettings.photoAspectRatio)
                        val gravity: Int
                        // The comparison is exact on doubles. A 16:9 setting gives 16.0 / 9.0 and
                        // left-aligns the preview. A 4:3 setting gives about 1.333, which differs
                        // and centres the preview.
                        if (aspectRatio != 16.0 / 9.0) {
                            gravity = Gravity.CENTER
                        } else {
                            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        }
                        cameraFragment.setTargetAspectRatio(aspectRatio)
                        photoFragment.setGravity(gravity)
                    }

                }

                CaptureMode.MODE_VIDEO_AND_AUDIO, CaptureMode.MODE_VIDEO -> {
                    setupCommonSettings(cameraFragment)
                    val videoFragment: CameraFragmentBase = cameraFragment as CameraFragmentBase
                    videoFragment.isVideoStabilizationOn = viewModelInstance.photoSettings.isVideoStabilizationOn
                    // Video previews are always left-aligned, matching the full-screen layout that
                    // useFullScreenPreview picks for MODE_VIDEO.
                    videoFragment.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
                }
            }
        }
    }

    /**
     * Copies each configured default into the current value, treating -1 as no default. A default
     * ISO of 100 overwrites the current ISO, while a default of -1 leaves the current ISO
     * untouched. Focus distance has no default copy here.
     */
    private fun applyDefaultCameraSettings() {
        getViewModelInstance().photoSettings.run {
            val defaultWhiteBalanceTemp = defaultWhiteBalanceTemp
            if (defaultWhiteBalanceTemp != -1) {
                setWhiteBalanceTemp(defaultWhiteBalanceTemp)
            }
            val defaultIso = defaultIso
            if (defaultIso != -1) {
                setIso(defaultIso)
            }
            val defaultShutterSpeed = getViewModelInstance().photoSettings.defaultShutterSpeed
            if (defaultShutterSpeed != -1L) {
                setShutterSpeed(defaultShutterSpeed)
            }
        }
    }

    /**
     * The grid is hidden in spherical mode even when the grid setting is on.
     */
    private fun applyGridSetting() {
        val view: View? = gridLinesView
        view?.visibility = if (viewModelInstance.photoSettings.isGridOn &&
            viewModelInstance.currentCaptureMode != CaptureMode.MODE_SPHERICAL
        ) View.VISIBLE
        else View.GONE
    }

    fun applyPhotoGuidesSetting() {}

    /**
     * Writes -1 to all four values. The getters and setManualCameraSettings treat -1 as not set,
     * so the next page build starts in automatic mode.
     */
    private fun clearManualSensorSettings() {
        getViewModelInstance().photoSettings.let {
            it.setFocusDistance(-1F)
            it.setShutterSpeed(-1L)
            it.setIso(-1)
            it.setWhiteBalanceTemp(-1)
        }
    }

    /**
     * The same reciprocal maps both ways. A focus distance of 0.5 gives a diopter of 2, and a
     * diopter of 2 gives 0.5. The sentinel -1 maps to -1 (1 / -1f), which is why
     * setManualCameraSettings can still test the converted value against -1.
     */
    private fun convertBetweenFocusDistanceAndDiopter(focusDistanceOrDiopter: Float): Float {
        return 1 / focusDistanceOrDiopter
    }

    private fun create360Page(): CameraPage {
        // The fragment receives the image size, the temp directory path, the SDK's spherical
        // initializer and one Pair per supported spherical camera type, each with its configured
        // IP address from photo settings.
        val camera360Fragment: SphericalCameraManagerFragment = SphericalCameraManagerFragment.newInstance(
            viewModelInstance.photoSettings.sphericalCameraImageSize,
            "${TorriTecCameraSdk.instance.cameraManager.cameraSettings.spinsMediaRoot}${File.separator}$TEMP_DIR",
            TorriTecCameraSdk.instance.instaSdkInitializer,
            Pair(SphericalCamera.RICOH_THETA, viewModelInstance.photoSettings.ricoh360IpAddress),
            Pair(SphericalCamera.INSTA360_ONE, viewModelInstance.photoSettings.insta360IpAddress)
        )
        camera360Fragment.setAutoConnect(viewModelInstance.photoSettings.isWifiAutoConnectOn)
        camera360Fragment.setHdrOptionExposureBracketValues(
            SHOTS,
            viewModelInstance.photoSettings.hdrExposureIncrement
        )

        val controlFragment: PhotoCameraControlsFragment = PhotoCameraControlsFragment.newInstance()
        // The spherical page offers no manual sensor controls, and its callback ignores the
        // sensor-controls button.
        controlFragment.setHasManualSensorMode(false)

        controlFragment.setCallback(SphericalCameraControlsCallback(controlFragment, camera360Fragment))

        val page: CameraPage =
            CameraPage(camera360Fragment, controlFragment, R.drawable.ic_360_degrees, getAssetControls(MODE_SPHERICAL))

        camera360Fragment.setCallback(BaseOscFragmentCallback())

        return page
    }

    /**
     * Builds the motion-guidance overlay for photo or video capture. Only errors with a message
     * enter the map, so TOO_SLOW and any unlisted error get no text. Both axis errors share the
     * device-level message.
     */
    private fun createDeviceMotionOverlayFragment(overlayMode: OverlayMode): Fragment? {

        val map: MutableMap<DeviceMotionError, String> = mutableMapOf<DeviceMotionError, String>()
        DeviceMotionError.values().forEach {
            val desc: String? = when (it) {
                DeviceMotionError.INCORRECT_DIRECTION -> getString(R.string.error_walk_around_incorrect_direction)
                DeviceMotionError.TOO_SLOW -> null
                DeviceMotionError.TOO_FAST -> getString(R.string.error_walk_around_too_fast)
                DeviceMotionError.INCORRECT_Y_AXIS -> getString(R.string.error_walk_around_device_level)
                DeviceMotionError.INCORRECT_Z_AXIS -> getString(R.string.error_walk_around_device_level)
                else -> null
            }
            if (desc != null) {
                map[it] = desc
            }
        }
        val observer: SensorDataObserverImpl = SensorDataObserverImpl(this)
        val controller = DeviceMotionControllerImpl(
            observer, DeviceMotionControllerDataModel(mode = overlayMode, errorsMap = map)
        )
        // Ends the video recording once the guided walk-around is complete
        val callback = {
            if (overlayMode == OverlayMode.VIDEO_CAPTURING) {
                stopVideoRecording()
            }
        }
        // The error-visibility timeout is passed as a fragment argument under this key rather than
        // set on the controller.
        val bundle = bundleOf("KEY_ERROR_VISIBILITY_TIMEOUT" to 1200L)
        return DeviceMotionControllerFragment().apply {
            deviceMotionController = controller
            arguments = bundle
            completionCallback = callback
        }
    }

    /**
     * A null or unlisted mode falls back to a standard photo page with photo asset controls.
     */
    private fun createPage(
        captureMode: CaptureMode?, assetType: Asset.Type?
    ): CameraPage {
        return when (captureMode) {
            MODE_PHOTO -> createPhotoPage(R.drawable.ic_photo_camera, getAssetControls(MODE_PHOTO), assetType)
            // Damage pages get no asset controls, so onCaptureModeChanged removes any previous
            // asset controls fragment and adds nothing in its place.
            MODE_DAMAGE -> createPhotoPage(R.drawable.ic_video_camera, null, assetType)
            MODE_VIDEO -> createVideoPage(false)
            MODE_VIDEO_AND_AUDIO -> createVideoPage(true)
            MODE_SPHERICAL -> create360Page()
            else -> createPhotoPage(R.drawable.ic_photo_camera, getAssetControls(MODE_PHOTO), assetType)
        }
    }

    /**
     * Order matters here. applyDefaultCameraSettings copies defaults into the current settings
     * first, and setManualCameraSettings then reads them through the getters and raises the manual
     * flags. The flags must be set before setManualSensorMode on the controls can reflect them.
     */
    private fun createPhotoPage(
        iconResId: Int, assetControls: AssetControls?, assetType: Asset.Type?
    ): CameraPage {
        val photoFragment: Camera2PhotoFragment = Camera2PhotoFragment.newInstance()
        photoFragment.setPreferredDeviceCameras(
            CameraHelper.PREFERRED_DEVICE_CAMERAS
        )

        applyDefaultCameraSettings()

        val defaultCameraId = viewModelInstance.photoSettings.defaultCameraId
        // An explicitly configured default camera wins. Otherwise the view model's relevant camera
        // is used.
        photoFragment.cameraId = defaultCameraId ?: viewModelInstance.relevantCameraId

        setManualCameraSettings(photoFragment)

        val controlFragment: PhotoCameraControlsFragment = PhotoCameraControlsFragment.newInstance()
        val sensorControlFragment: CameraSensorControls = CameraSensorControlsFragment.newInstance()
        controlFragment.setHasFlashButton(true)
        // Manual sensor controls appear on photo pages only when photo enhancement is enabled. The
        // same check decides whether the getters return user values or defaults.
        controlFragment.setHasManualSensorMode(viewModel.isPhotoEnhancementEnabled())
        controlFragment.isFlashOn = viewModelInstance.photoSettings.isFlashOn
        controlFragment.setManualSensorMode(manualExposureMode || manualWhiteBalanceMode || manualFocusMode)
        // The overlay is built only for EXTERIOR or CLOSEUP asset types while the gyro flag is on.
        // A null asset type gives no overlay.
        val deviceMotionOverlayFragment = if (listOf(
                Asset.Type.EXTERIOR,
                Asset.Type.CLOSEUP
            ).contains(assetType)
            && isGyroGuidedFeatureFlagEnabled()
        ) {
            createDeviceMotionOverlayFragment(OverlayMode.PHOTO_CAPTURING)
        } else null

        controlFragment.setCallback(PhotoControlsCallback(controlFragment, photoFragment))

        sensorControlFragment.setCallback(BaseCameraSensorFragmentCallback())

        val page: CameraPage = CameraPage(
            photoFragment,
            controlFragment,
            iconResId,
            assetControls,
            sensorControlFragment,
            deviceMotionOverlayFragment
        )

        // The fragment callback is attached after the page exists, because its handlers reach the
        // page through currentCapturePage.
        photoFragment.setCallback(BaseCameraFragmentCallback())

        return page
    }

    /**
     * Built in the same order as the photo page, but with audio recording toggled by enableAudio
     * and with manual sensor mode always offered.
     */
    private fun createVideoPage(enableAudio: Boolean): CameraPage {
        val videoFragment: Camera2VideoFragment = Camera2VideoFragment.newInstance()
        videoFragment.setRecordAudio(enableAudio)
        videoFragment.setPreferredDeviceCameras(
            CameraHelper.PREFERRED_DEVICE_CAMERAS
        )

        applyDefaultCameraSettings()

        val defaultCameraId = viewModelInstance.photoSettings.defaultCameraId
        videoFragment.cameraId = defaultCameraId ?: viewModelInstance.relevantCameraId

        val controlFragment: VideoCameraControlsFragment =
            VideoCameraControlsFragment.newInstance(isGyroGuidedFeatureFlagEnabled())
        setManualCameraSettings(videoFragment)

        controlFragment.setHasInfoButton(true)
        controlFragment.setHasManualSensorMode(true)
        controlFragment.setManualSensorMode(manualExposureMode || manualWhiteBalanceMode || manualFocusMode)

        val sensorControlFragment: CameraSensorControls = CameraSensorControlsFragment.newInstance()

        controlFragment.setCallback(VideoControlsCallback(controlFragment, videoFragment))

        sensorControlFragment.setCallback(BaseCameraSensorFragmentCallback())

        val deviceMotionOverlayFragment = if (isGyroGuidedFeatureFlagEnabled()) {
            createDeviceMotionOverlayFragment(OverlayMode.VIDEO_CAPTURING)
        } else null

        val page: CameraPage = CameraPage(
            videoFragment,
            controlFragment,
            R.drawable.ic_video_camera,
            getAssetControls(MODE_VIDEO),
            sensorControlFragment,
            deviceMotionOverlayFragment
        )

        videoFragment.setCallback(BaseCameraFragmentCallback())

        return page
    }

    /**
     * Returns the asset controls for the given mode, or null when a mode should show none.
     */
    abstract fun getAssetControls(captureMode: CaptureMode): AssetControls?

    private fun disableManualMode() {
        // The flags are cleared before the page is touched, so the three setManual...Mode calls at
        // the end always pass false.
        manualExposureMode = false
        manualFocusMode = false
        manualWhiteBalanceMode = false

        currentCapturePage?.let {
            it.cameraControlsFragment.setManualSensorMode(false)

            // The camera list is rebuilt from the view model's list only when the device model has
            // no entry in the preferred-cameras table. For models with an entry, the controls keep
            // their existing list.
            if (CameraHelper.PREFERRED_DEVICE_CAMERAS[Build.MODEL] == null) {
                it.cameraControlsFragment.setCameraList(
                    cameraActivityHelper.getCameraResList(
                        viewModelInstance.cameraList,
                        false
                    )
                )
            }
            // Resets the stored values to -1 so that later page builds do not re-enter manual
            // mode.
            clearManualSensorSettings()

            (it.cameraFragment as CameraFragmentBase).setManualExposureMode(manualExposureMode)
            (it.cameraFragment as CameraFragmentBase).setManualFocusMode(manualFocusMode)
            (it.cameraFragment as CameraFragmentBase).setManualWhiteBalanceMode(manualWhiteBalanceMode)
        }
    }

    /**
     * Swaps the sensor controls back out for the page's main controls, using the same slide
     * transition.
     */
    private fun enableMainCameraControls() {
        currentCapturePage?.cameraControlsFragment?.let {
            setCameraControlsTo(it.fragment)
        }
    }

    private fun enableManualSensorControls() {
        currentCapturePage?.sensorControlsFragment?.let {
            val fragment: Fragment = it.fragment
            setCameraControlsTo(fragment)
        }
    }

    /**
     * MODE_VIDEO_AND_AUDIO and any other unlisted mode get an empty label in the selector.
     */
    private fun getCaptureModeDisplayName(captureMode: CaptureMode): String {
        return when (captureMode) {
            MODE_PHOTO -> getString(R.string.capture_mode_photo)
            MODE_DAMAGE -> getString(R.string.capture_mode_damage)
            MODE_VIDEO -> getString(R.string.capture_mode_video)
            MODE_SPHERICAL -> getString(R.string.capture_mode_spherical)
            else -> ""
        }
    }

    private fun getDeviceMotionOverlayFragment(): DeviceMotionControllerFragment? {
        return supportFragmentManager
            .findFragmentByTag(TAG_DEVICE_MOTION_OVERLAY) as DeviceMotionControllerFragment?
    }

    /**
     * Each of these four getters returns the user's current value when photo enhancement is
     * enabled and the stored default otherwise. Either value may be -1, meaning not set, and
     * callers check for that.
     */
    private val focusDistance: Float
        get() {
            return if (viewModel.isPhotoEnhancementEnabled()) {
                viewModelInstance.photoSettings.focusDistance
            } else {
                viewModelInstance.photoSettings.defaultFocusDistance
            }
        }

    private val iso: Int
        get() {
            return if (viewModel.isPhotoEnhancementEnabled()) {
                viewModelInstance.photoSettings.iso
            } else {
                viewModelInstance.photoSettings.defaultIso
            }
        }

    private val shutterSpeed: Long
        get() {
            return if (viewModel.isPhotoEnhancementEnabled()) {
                viewModelInstance.photoSettings.shutterSpeed
            } else {
                viewModelInstance.photoSettings.defaultShutterSpeed
            }
        }

    private val whiteBalanceTemp: Int
        get() {
            return if (viewModel.isPhotoEnhancementEnabled()) {
                viewModelInstance.photoSettings.whiteBalanceTemp
            } else {
                viewModelInstance.photoSettings.defaultWhiteBalanceTemp
            }
        }

    private fun getWireframeControlsFragment(): WireframeControlsFragment? {
        return supportFragmentManager.findFragmentByTag(WIREFRAMES_CONTROL_FRAGMENT_TAG) as
                WireframeControlsFragment?
    }

    /**
     * Undoes showInfoDisplayFragment: it restarts orientation handling, slides the selector and
     * asset controls back in, restores the grid, and removes both fragments synchronously.
     */
    private fun hideInfoDisplayFragment() {
        setupOrientationHandler()
        slideCameraModesControl(View.VISIBLE)
        slideAssetControls(View.VISIBLE)
        applyGridSetting()

        val infoDisplayFragBase: InfoDisplayFragment? = this.infoDisplayFragment
        val infoFragBase: Fragment? = infoDisplayFragBase?.getInfoFragment()

        // If either fragment is missing, nothing was added by showInfoDisplayFragment, so no
        // transaction is needed.
        if (infoDisplayFragBase != null && infoFragBase != null) {
            val chg: FragmentTransaction = supportFragmentManager.beginTransaction()
            chg.remove(infoDisplayFragBase)
            chg.remove(infoFragBase)
            chg.commitNow()
        }
    }

    /**
     * Hides the wireframe and its alpha seekbar together. showWireframeView reverses both.
     */
    private fun hideWireframeView() {
        val wireframesView: WireframesView = findViewById(R.id.wireframes_view)
        wireframesView.visibility = View.GONE

        getWireframeControlsFragment()?.hideAlphaSeekbar()
    }

    /**
     * Both the camera setting and the account feature flag keyed "gyro_guided_capture" must be on.
     */
    private fun isGyroGuidedFeatureFlagEnabled(): Boolean {
        return TorriTecSdk.instance.cameraSettings.isGyroGuidedCaptureOn &&
                TorriTecSdk.instance.accountManager.account.isFeatureFlagEnabled(
                    "gyro_guided_capture"
                )
    }

    /**
     * Records the id, saves it as the last camera when non-null, opens it on the current fragment
     * and then reapplies mode settings. A null id only clears cameraId before the settings are
     * reapplied.
     */
    private fun openCamera(cameraId: String?) {
        this.cameraId = cameraId
        this.cameraId?.let {
            viewModelInstance.setLastCamera(it)
        }
        this.cameraId?.let { currentCapturePage?.cameraFragment?.openCamera(it) }
        applyCameraSettings()
    }

    /**
     * Routes the captured file by mode. Video and spherical captures skip the preview and are
     * accepted at once when capture confirmation is off. Photo captures always open the photo
     * preview, which receives the confirmation flag, and damage captures always open the damage
     * preview. Every preview returns through RQ_MEDIA_PREVIEW to handleActivityResult.
     */
    private fun previewAndAddMedia() {
        val newMedia: File? = outputFile

        if (newMedia != null && newMedia.exists()) {

            val isCaptureConfirmationEnabled = viewModelInstance.photoSettings.isCaptureConfirmationEnabled
            when (viewModelInstance.currentCaptureMode) {
                null -> {}
                MODE_VIDEO, MODE_VIDEO_AND_AUDIO -> if (isCaptureConfirmationEnabled) {
                    val intent: Intent = VideoPreviewActivity
                        .getStartIntent(this, newMedia.path)

                    launchActivity(RQ_MEDIA_PREVIEW, intent)

                } else {
                    viewModelInstance.onNewMediaAccepted(newMedia)
                }

                MODE_SPHERICAL -> if (isCaptureConfirmationEnabled) {
                    val intent: Intent = PanoPreviewActivity.getStartIntent(this, newMedia.path)

                    launchActivity(RQ_MEDIA_PREVIEW, intent)
                } else {
                    viewModelInstance.onNewMediaAccepted(newMedia)
                }

                MODE_PHOTO -> {
                    val intent: Intent = PhotoPreviewActivity.getStartIntent(
                        this, newMedia.path, isCaptureConfirmationEnabled,
                        viewModelInstance.currentAssetTag,
                        viewModelInstance.vinStock, viewModelInstance.currentAssetIdx
                    )
                    launchActivity(RQ_MEDIA_PREVIEW, intent)
                }

                MODE_DAMAGE -> {
                    val damagePhotoPreviewIntent: Intent = DamagePhotoPreviewActivity.getStartIntent(
                        this,
                        viewModelInstance.vinStock,
                        viewModelInstance.currentDamageAssetIdx,
                        newMedia.path
                    )
                    launchActivity(RQ_MEDIA_PREVIEW, damagePhotoPreviewIntent)

                }
            } //when captureMode
        } else {
            // A missing or non-existent output file is logged as CURRENT_MEDIA_ERROR with a
            // NullPointerException built from the message and shown to the user. The log message
            // records which of the two cases occurred.
            val errMsg: String = this.getString(R.string.error_new_media)
            var logMsg: String? = null
            logMsg = if(newMedia == null) {
                "CurrentNewMedia is null"
            } else {
                "CurrentNewMedia's path: " + newMedia.path + " doesn't exist"
            }

            val err: TorriTecError = LogHelper.createTorriTecError(
                TorriTecErrorCode.CURRENT_MEDIA_ERROR,
                errMsg, viewModelInstance.logPacket, NullPointerException(errMsg), logMsg
            )
            LogHelper.logIfEnabled(
                Level.ERROR, err, viewModelInstance.logPacket
            )
            MessageHelper.showMessage(this, errMsg)
        }
    }

    /**
     * Replaces whatever sits in the controls container, with the outgoing fragment sliding out and
     * the incoming one sliding in after SLIDE_TIME_MILLIS. The transitions are attached only for
     * this synchronous commit.
     */
    private fun setCameraControlsTo(controls: Fragment) {
        val currentControls: Fragment? = supportFragmentManager.findFragmentById(
            R.id.camera_controls_container
        )

        val trs: FragmentTransaction = supportFragmentManager.beginTransaction()
        currentControls?.exitTransition = getSlideAnimation()
        controls.enterTransition = getSlideAnimation().setStartDelay(SLIDE_TIME_MILLIS.toLong())

        trs.replace(R.id.camera_controls_container, controls, null)
        trs.commitNow()

        // Clearing them after commitNow stops the same transitions from replaying when these
        // fragments are removed or replaced later, for example on a mode change.
        currentControls?.exitTransition = null
        controls.enterTransition = null
    }

    /**
     * Configures the sensor controls from the active camera's CameraInfo: which buttons show, the
     * zoom limit and the value ranges. Without a cameraId or CameraInfo, nothing is changed.
     */
    private fun setCameraSensorControls() {
        val activeCameraInfo: CameraInfo? = cameraId?.let {
            viewModelInstance.getCameraInfo(it)
        }
        currentCapturePage?.run {
            activeCameraInfo?.let { camInfo: CameraInfo ->
                sensorControlsFragment?.setHasZoomButton(viewModelInstance.cameraHasZoom(camInfo))
                sensorControlsFragment?.setHasExposureButton(viewModelInstance.cameraHasExposure(camInfo))
                sensorControlsFragment?.setHasFocusButton(viewModelInstance.cameraHasFocus(camInfo))
                sensorControlsFragment?.setHasWhiteBalanceButton(viewModelInstance.cameraHasWhiteBalance(camInfo))

                sensorControlsFragment?.setMaxZoom(camInfo.maxZoom)

                sensorControlsFragment?.setWhiteBalanceTemperatureRange(
                    cameraActivityHelper.getUsableTemperatureRange())

                val isoRange: Range<Int>? = camInfo.exposureIsoRange?.let {
                    cameraActivityHelper.getUsableIsoRange(it)
                }
                // Skipped if the camera reports no ISO range, because the mapped range is then
                // null.
                isoRange?.let { sensorControlsFragment?.setIsoRange(it) }
                val shutterSpeedRange: Range<Long>? = camInfo.exposureShutterSpeedRange?.let {
                    cameraActivityHelper.getUsableShutterSpeedRangeNs(it)
                }
                // Skipped if the camera reports no shutter speed range.
                shutterSpeedRange?.let { sensorControlsFragment?.setShutterSpeedRange(it) }

                // The focus range is set only for cameras without a fixed lens. Its lower bound is
                // the reciprocal of the camera's minimum focus diopter.
                if (!camInfo.hasFixedLens()) {
                    val minDiopter = camInfo.minimumFocusDiopter
                    val maxDiopter = 10.0f
                    val focusDistanceRange: Range<Float> = Range(
                        convertBetweenFocusDistanceAndDiopter(minDiopter), maxDiopter
                    )
                    sensorControlsFragment?.setFocusDistanceRange(focusDistanceRange)
                }
            }
        }
    }

    /**
     * Seeds each sensor control with the stored value, or with the camera's live value when the
     * stored one is -1. With a stored ISO of -1 and a live ISO of 400, for example, the control
     * shows 400. Zoom always comes from the camera.
     */
    private fun setCameraSensorControlsInitialValues() {
        val page: CameraPage? = this.currentCapturePage

        if (page != null) {
            val fragmentStatus: CameraFragmentBase = page.cameraFragment as CameraFragmentBase

            page.sensorControlsFragment?.setCurrentZoom(fragmentStatus.zoomFactor)

            val currentShutterSpeed: Long = fragmentStatus.currentShutterSpeed
            val sharedShutterSpeed: Long = shutterSpeed
            page.sensorControlsFragment?.setCurrentShutterSpeed(
                if (sharedShutterSpeed != -1L) sharedShutterSpeed else
                    currentShutterSpeed
            )

            val currentIso: Int = fragmentStatus.currentIso
            val sharedIso: Int = iso
            page.sensorControlsFragment?.setCurrentIso(if (sharedIso != -1) sharedIso else currentIso)

            val currentFocusDiopter: Float = fragmentStatus.currentFocusDiopter

            // The camera reports focus as a diopter, so it is converted to a distance for the
            // control. A live diopter of 4 shows as 0.25.
            val currentFocusDistance: Float = convertBetweenFocusDistanceAndDiopter(currentFocusDiopter)
            val sharedFocusDistance: Float = focusDistance
            page.sensorControlsFragment?.setCurrentFocusDistance(if (sharedFocusDistance != -1F) sharedFocusDistance else currentFocusDistance)

            val currentWhiteBalanceTemp: Int =
                fragmentStatus.currentWhiteBalanceTemp
            val sharedWhiteBalanceTemp: Int = whiteBalanceTemp
            page.sensorControlsFragment?.setCurrentWhiteBalanceTemp(
                if (sharedWhiteBalanceTemp != -1) sharedWhiteBalanceTemp else
                    currentWhiteBalanceTemp
            )
        }
    }

    /**
     * The id is passed through, but capture stays enabled only when the camera is both ready and
     * held so that it counts as visible.
     */
    private fun setControlsEnabled(cameraId: String?, cameraReady: Boolean, cameraVisible: Boolean) {
        currentCapturePage?.cameraControlsFragment?.setEnabled(cameraId, cameraReady && cameraVisible)
    }

    /**
     * Picks the grid colour from the orientation value. A value of 270 is green, 262 or 275 is
     * yellow, and 250 or 300 is red. Both ends of each range are exclusive, so 273 is yellow and
     * 280 is red.
     */
    private fun setGridLinesColorBasedOnOrientation(orientation: Int) {
        //region determines line color based on orientation
        if (orientation > 260 && orientation < 280) {
            if (orientation > 267 && orientation < 273) {
                //primary orientation
                gridLinesView?.setColor(green)
            } else {
                //secondary orientation
                gridLinesView?.setColor(yellow)
            }
        } else {
            //tertiary orientation
            gridLinesView?.setColor(red)
        }
    }

    /**
     * Raises a manual flag for each value that is set and pushes that value to the fragment, but
     * never lowers a flag. Exposure needs both ISO and shutter speed. An ISO of 200 with a shutter
     * speed of -1 leaves exposure automatic.
     */
    private fun setManualCameraSettings(fragment: CameraFragmentBase) {
        val wb: Int = whiteBalanceTemp

        if (wb != -1) {
            manualWhiteBalanceMode = true
            fragment.setManualWhiteBalanceTempValue(wb)
        }

        // An unset distance of -1 converts to a diopter of -1, so the check below still sees the
        // sentinel.
        val focusDiopter: Float = convertBetweenFocusDistanceAndDiopter(focusDistance)

        if (focusDiopter != -1.0f) {
            manualFocusMode = true
            fragment.setManualFocusDiopter(focusDiopter)
        }

        val iso: Int = iso
        val shutterSpeed: Long = shutterSpeed
        if (iso != -1 && shutterSpeed != -1L) {
            manualExposureMode = true
            fragment.setManualExposureValues(iso, shutterSpeed)
        }
    }

    /**
     * When the user cancels a prompted mode change, the selector highlight and scroll position go
     * back to the mode that is still active.
     */
    private val onCaptureModeChangeCancelCallback: PromptedAction.OnCancelCallback =
        PromptedAction.OnCancelCallback {
            setSelectedCaptureModeView(viewModelInstance.currentCaptureMode)
            snapRecyclerViewTo(viewModelInstance.currentCaptureMode)
        }

    /**
     * Called after every mode change and after a photo aspect-ratio edit.
     */
    abstract fun setCaptureModeSelectorBackgroundColor()

    /**
     * If the adapter is null, the selection falls back to position 0.
     */
    private fun setSelectedCaptureModeView(captureMode: CaptureMode?) {
        captureModeListAdapter?.setSelectedPos(captureModeListAdapter?.getAdapterPositionForCaptureMode(
            captureMode
        ) ?: 0)
    }

    private fun setWrongOrientationWarningVisibility(visibility: Int) {
        wrongOrientationOverlay?.visibility = visibility
    }

    /**
     * Enables continuous autofocus and auto white balance only if the camera supports them and the
     * user turned them on. Auto exposure follows the setting alone.
     */
    private fun setupCommonSettings(cameraFragment: CameraFragment) {
        val cameraInfo: CameraInfo? = cameraId?.let {
            viewModelInstance.getCameraInfo(
                it
            )
        }

        val isContinuousAutofocusAvailable: Boolean
        val isAutomaticWhiteBalanceAvailable: Boolean
        // Before a camera has been opened there is no CameraInfo. The abilities saved for the last
        // camera are used instead, and if none are saved, both abilities are assumed present.
        if (cameraInfo == null) {
            // Fall back to the abilities saved for the last used camera
            val abilities: Set<String>? = viewModelInstance
                .photoSettings.lastCameraAbilities
            isContinuousAutofocusAvailable = abilities == null ||
                    abilities.contains("camera_ability_AF")
            isAutomaticWhiteBalanceAvailable = abilities == null ||
                    abilities.contains("camera_ability_AWB")
        } else {
            isContinuousAutofocusAvailable = cameraInfo.isContinuousAutofocusAvailable
            isAutomaticWhiteBalanceAvailable = cameraInfo.isAutomaticWhiteBalanceAvailable
        }

        val fragmentBase: CameraFragmentBase = cameraFragment as CameraFragmentBase

        fragmentBase.isAutoFocusContinuous = isContinuousAutofocusAvailable &&
                    viewModelInstance.photoSettings.isAutoFocusContinuous()

        fragmentBase.isAutoExposure = viewModelInstance.photoSettings.isAutoExposureOn()

        fragmentBase.isAWBOn = (isAutomaticWhiteBalanceAvailable &&
                viewModelInstance.photoSettings.isAWBOn())
    }

    /**
     * Installs the wireframe controls once at creation. Their alpha callback looks the wireframe
     * view up on every change rather than holding a reference.
     */
    private fun setupWireframesControlsFragment() {
        val wireframeControlsFragment: WireframeControlsFragment =
            WireframeControlsFragment.newInstance()

        wireframeControlsFragment.setCallback(
            object : WireframeControlsFragment.Callback { override fun onAlphaChanged(alpha: Float) {
                val wireframesView: WireframesView = findViewById(R.id.wireframes_view)
                wireframesView.setAlpha(alpha)
            } })

        showWireframesControlsFragment(wireframeControlsFragment)
    }

    /**
     * Makes the overlay container follow isOverlayVisible. Both mode changes and the info button
     * call this after changing the flag.
     */
    private fun showOverlay() {
        val overlayContainer: View = findViewById(R.id.overlay_container)
        overlayContainer.visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
    }

    /**
     * Also shows the alpha seekbar when the wireframe controls fragment exists. The wireframe
     * LiveData observers call this before drawing a PNG or SVG.
     */
    private fun showWireframeView() {
        val wireframesView: WireframesView = findViewById(R.id.wireframes_view)
        wireframesView.visibility = View.VISIBLE
        val wireframeControlsFragment: WireframeControlsFragment? = getWireframeControlsFragment()
        wireframeControlsFragment?.showAlphaSeekbar()
    }

    /**
     * The tag lets getWireframeControlsFragment find this fragment again.
     */
    private fun showWireframesControlsFragment(wireframeControlsFragment: WireframeControlsFragment) {
        val trs: FragmentTransaction = supportFragmentManager.beginTransaction()
        trs.replace(R.id.wireframes_control_container, wireframeControlsFragment, WIREFRAMES_CONTROL_FRAGMENT_TAG)
        trs.commitNow()
    }

    /**
     * beginDelayedTransition must come before the visibility change so that the Slide animates it.
     */
    private fun slideAssetControls(visibility: Int) {
        val sceneRoot: ViewGroup = findViewById(R.id.asset_controls_container)
        TransitionManager.beginDelayedTransition(sceneRoot, getSlideAnimation())
        sceneRoot.visibility = visibility
    }

    private fun slideCameraModesControl(visibility: Int) {
        val sceneRoot: ViewGroup = findViewById(R.id.camera_modes_container)
        TransitionManager.beginDelayedTransition(sceneRoot, getSlideAnimation())
        sceneRoot.visibility = visibility
    }

    /**
     * Looks up the adapter position for a mode and snaps to it. A null adapter snaps nothing.
     */
    private fun snapRecyclerViewTo(captureMode: CaptureMode?) {
        captureModeListAdapter?.getAdapterPositionForCaptureMode(captureMode)?.let {
            snapRecyclerViewTo(it)
        }
    }

    /**
     * Negative positions, such as one returned for a mode missing from the adapter, are ignored.
     */
    private fun snapRecyclerViewTo(position: Int) {
        if (position < 0) {
            return
        }

        //use to update highlighted/selected UI & to check if ready to snap
        captureModeSelector?.scrollToPosition(position)
        //need this to get coverage of ui now on screen, or it doesn't determine properly when
        // it should snap
        captureModeSelector?.post {
            // Both lookups run after layout. If the view at that position is still not laid out,
            // the snap is skipped.
            val layoutManager = captureModesLinearLayoutManager ?: return@post
            val snapView = layoutManager.findViewByPosition(position) ?: return@post

            val snapDistance = snapHelper?.calculateDistanceToFinalSnap(layoutManager, snapView)
            // A zero snap distance means the item is already centred, so no extra scroll is
            // issued.
            if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                captureModeSelector?.scrollBy(snapDistance[0], snapDistance[1])
            }
        }
    }

    /**
     * Refreshes asset controls with the view model's overlay assets and current index. A null
     * asset list becomes an empty list.
     */
    private fun updateAssetControls() {
        currentCapturePage?.apply {
            val assets = viewModelInstance.getOverlayAssets()
            assetControls?.update(assets ?: listOf(), viewModelInstance.currentAssetIdx)
        }
    }

    /**
     * Rewires the preview and grid constraints. In full-screen modes the preview spans to the
     * parent end and the grid stops at the controls. Otherwise the preview stops at the controls
     * and the grid ends with the preview. It does nothing until a capture mode exists.
     */
    private fun updateLayout() {
        if (viewModelInstance.currentCaptureMode == null) {
            return
        }

        val container: ConstraintLayout = findViewById(R.id.display_container)
        val constraints: ConstraintSet = ConstraintSet()
        constraints.clone(container)
        if (useFullScreenPreview()) {
            constraints.clear(R.id.preview_container)
            constraints.connect(
                R.id.preview_container,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraints.clear(R.id.grids_etc_container)
            constraints.connect(
                R.id.grids_etc_container, ConstraintSet.END, R.id.controls_container,
                ConstraintSet.START
            )
        } else {
            constraints.clear(R.id.preview_container)
            constraints.connect(
                R.id.preview_container, ConstraintSet.END, R.id.controls_container,
                ConstraintSet.START
            )
            constraints.clear(R.id.grids_etc_container)
            constraints.connect(
                R.id.grids_etc_container, ConstraintSet.END, R.id.preview_container,
                ConstraintSet.END
            )
        }
        constraints.applyTo(container)

        val params: ConstraintLayout.LayoutParams = findViewById<View>(R.id.preview_container).layoutParams
                as ConstraintLayout.LayoutParams
        // The preview fills its constraints until a texture arrives or whenever full-screen
        // applies. After onTextureAvailable in a non-full-screen mode it wraps its content.
        if (!hasTexture || useFullScreenPreview()) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Video and spherical modes are always full screen. Photo and damage modes are full screen
     * only when the stored aspect ratio equals the 16:9 preference string. MODE_VIDEO_AND_AUDIO
     * and null fall to false.
     */
    private fun useFullScreenPreview(): Boolean {
        val captureMode: CaptureMode? = viewModelInstance.currentCaptureMode

        return when (captureMode) {
            MODE_VIDEO, MODE_SPHERICAL -> true
            MODE_PHOTO, MODE_DAMAGE -> {
                getString(R.string.pref_aspect_ratio_16_9) ==
                        viewModelInstance.photoSettings.photoAspectRatio
            }

            else -> false
        }
    }

    /**
     * Subclasses return an info display fragment to enable the in-screen info panel. The default
     * null makes the info button toggle the overlay instead.
     */
    open fun getInfoDisplayFragment(): InfoDisplayFragment? {
        return null
    }

    /**
     * A new Slide is built on each call, so every transition gets its own instance and
     * setStartDelay in setCameraControlsTo affects only that one.
     */
    fun getSlideAnimation(): Slide {
        val fadeAnim = Slide()
        fadeAnim.slideEdge = Gravity.END
        fadeAnim.duration = SLIDE_TIME_MILLIS.toLong()
        return fadeAnim
    }

    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RQ_MEDIA_PREVIEW -> {
                // Results below the accept code count as a reshoot: the event is sent and the
                // pending output file is deleted. Otherwise the file is accepted with any extras
                // the preview returned.
                if (resultCode < MediaPreviewHelper.RESULT_ACCEPT) {
                    viewModelInstance.sendReshootSdkEvent()
                    removeOutputFile()
                } else {
                    viewModelInstance.onNewMediaAccepted(data?.extras, outputFile)
                }
            }

            // Camera, grid and guide settings are reapplied after any return from settings. The
            // branches below handle edited camera defaults and aspect-ratio changes.
            RQ_SETTINGS -> {
                applyCameraSettings()
                applyGridSetting()
                applyPhotoGuidesSetting()

                if (resultCode == CameraSettingsActivity.RESULT_EDITED) {
                    val defaultCameraId = viewModelInstance.photoSettings.defaultCameraId
                    // With a default camera configured, defaults are copied in, manual flags
                    // raised and the controls updated. Without one, manual mode is cleared
                    // entirely.
                    if (defaultCameraId != null) {
                        applyDefaultCameraSettings()

                        currentCapturePage?.apply {
                            val fragment = cameraFragment as CameraFragmentBase
                            setManualCameraSettings(fragment)
                            cameraControlsFragment.setManualSensorMode(
                                manualExposureMode ||
                                        manualFocusMode ||
                                        manualWhiteBalanceMode
                            )
                        }
                        // Switching to a different default camera is posted to the main looper, so
                        // the reopen runs after this result callback has finished. For the same
                        // camera, the stored sensor values are pushed directly.
                        if (defaultCameraId != cameraId) {
                            Handler(mainLooper)
                                .post { openCamera(defaultCameraId) }
                        } else {
                            applyCameraSensorSettings()
                        }
                    } else {
                        disableManualMode()
                    }
                } else if (resultCode == SettingsActivity.RESULT_PHOTO_ASPECT_RATIO_EDITED) {
                    setCaptureModeSelectorBackgroundColor()
                    // Only the photo fragment is reopened here. The aspect ratio drives its target
                    // ratio in applyCameraSettings, which openCamera calls again.
                    if (currentCapturePage?.cameraFragment is Camera2PhotoFragment) {
                        if (cameraId != null) {
                            //reopen camera so that resolutions/preview is updated
                            Handler(mainLooper).post { openCamera(cameraId) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes cameraVisible with hysteresis. While visible, the range is 206 to 334; while not
     * visible, it is 216 to 324. So 210 keeps an already visible camera visible, but a hidden one
     * stays hidden until the value exceeds 215. A value of -1, recording video or a 360 fragment
     * also count as visible.
     */
    override fun handleOrientation(orientation: Int) {
        setGridLinesColorBasedOnOrientation(orientation)
        // The camera counts as visible while recording video, on the 360 camera, or when held in the expected orientation
        currentCapturePage?.let {
            val prevVisibility = cameraVisible && orientationHandled


            val cameraFragment: CameraFragment = it.cameraFragment
            cameraVisible =
                ((cameraFragment is Camera2VideoFragment && cameraFragment.isRecordingVideo)
                        || (cameraFragment is Ricoh360Fragment) ||
                        ((orientation > (if (cameraVisible) 205 else 215) && orientation <
                                (if (cameraVisible) 335 else 325)) || (orientation == -1)))

            // Warning and controls are updated only on the first call or when visibility flips, so
            // steady orientation events do no work.
            if (!orientationHandled || prevVisibility != cameraVisible) {
                if (cameraVisible) {
                    setWrongOrientationWarningVisibility(View.INVISIBLE)
                } else {
                    setWrongOrientationWarningVisibility(View.VISIBLE)
                    // The warning is rotated toward the current orientation only while it is
                    // shown.
                    val rotation: Float = CameraHelper
                        .getRotationFromOrientationForWarning(orientation)
                    animateOrientationWarningIfApplicable(rotation)
                }

                setControlsEnabled(cameraId, cameraReady, cameraVisible)
                orientationHandled = true
            }
        }
    }

    /**
     * Only the mode selector is hidden during recording. showControlsWhileRecording restores it
     * when recording stops.
     */
    fun hideControlsWhileRecording() {
        captureModeSelector?.visibility = View.GONE
    }

    /**
     * The back press does not finish directly. The view model returns the action to prompt for,
     * and the completion observer finishes the activity.
     */
    override fun onBackPressed() {
        promptForAction(viewModelInstance.requestFinish())
    }

    abstract fun onCapturePause()

    abstract fun onCaptureResume()

    abstract fun onCaptureStart()

    abstract fun onCaptureStop()

    /**
     * Builds a new page and installs all of its fragments in one synchronous transaction, so the
     * page's fragments are attached before the info button, asset controls and camera settings are
     * touched.
     */
    open fun onCaptureModeChanged() {
        val page: CameraPage = createPage(viewModelInstance.currentCaptureMode, viewModelInstance.viewType)
        this.currentCapturePage = page

        val trs: FragmentTransaction = supportFragmentManager.beginTransaction()
        trs.replace(R.id.preview_container, page.cameraFragment.fragment, null)
        trs.replace(R.id.camera_controls_container, page.cameraControlsFragment.fragment, null)
        // Any previous asset controls are removed by tag even when the new page has none, so
        // controls from the last mode never linger.
        val previousControls: Fragment? = supportFragmentManager.findFragmentByTag(TAG_ASSET_CONTROLS)
        previousControls?.let { trs.remove(it) }
        val controls: AssetControls? = page.assetControls
        controls?.let {
            // Walk-around overlays of either kind go into the overlay container and make it
            // visible. Any other asset controls go into the asset controls container.
            if (controls is WalkaroundOverlayFragment) {
                trs.replace(R.id.overlay_container, controls.getFragment(), TAG_ASSET_CONTROLS)
                isOverlayVisible = true
                showOverlay()
            } else if (controls is InteriorWalkAroundOverlayFragment) {
                trs.replace(R.id.overlay_container, controls.getFragment(), TAG_ASSET_CONTROLS)
                isOverlayVisible = true
                showOverlay()
            } else {
                trs.replace(R.id.asset_controls_container, controls.getFragment(), TAG_ASSET_CONTROLS)
            }
        }
        page.deviceMotionOverlayFragment?.let {
            trs.replace(R.id.flMotionOverlayContainer, it, TAG_DEVICE_MOTION_OVERLAY)
        }

        trs.commitNow()

        // Set after commitNow so the controls fragment is attached. The info button shows for
        // walk-around overlays or whenever the view model has an info fragment.
        page.cameraControlsFragment.setHasInfoButton(
            controls is WalkaroundOverlayFragment
                    || controls is InteriorWalkAroundOverlayFragment || viewModelInstance.infoFragment != null
        )

        updateAssetControls()

        applyCameraSettings()
        applyGridSetting()
        applyPhotoGuidesSetting()

        // The new preview has no texture yet, so the layout falls back to fill-parent until
        // onTextureAvailable.
        hasTexture = false
        updateLayout()

        // Remembers the mode per view type so it can be reselected next time.
        viewModelInstance.photoSettings.setLastCaptureMode(
            viewModelInstance.viewType,
            viewModelInstance.currentCaptureMode
        )
        setCaptureModeSelectorBackgroundColor()
    }

    /**
     * Clicks on the active mode, or clicks while a prompt is pending, are ignored. The highlight
     * and scroll move at once, and the cancel callback moves them back if the user declines.
     */
    override fun onCaptureModeClick(captureMode: CaptureMode) {
        if (captureMode != viewModelInstance.currentCaptureMode && !isWaitingForPromptAction) {
            val promptedAction: PromptedAction? = viewModelInstance.requestCaptureModeChange(captureMode)
            if (promptedAction != null) {
                promptedAction.setOnCancelCallback(onCaptureModeChangeCancelCallback)
                promptForAction(promptedAction)
            }
            setSelectedCaptureModeView(captureMode)
            snapRecyclerViewTo(captureMode)
        }
    }

    /**
     * Sets up the layout, wireframe controls and mode selector, then waits for the view model's
     * prepared event before any page is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWireframesControlsFragment()

        setupLayout()

        getViewModelInstance().viewModelPreparedEventLiveData.observe(this) { error: SdkError ->
            this.onViewModelPrepared(
                error
            )
        }

        if (getIntent().hasExtra(EXTRA_CAPTURE_MODE)) {
            // Reads the mode back by ordinal. An ordinal outside the enum's range would throw
            // here.
            singleCaptureMode = CaptureMode.values()[getIntent().getIntExtra(EXTRA_CAPTURE_MODE, MODE_PHOTO.ordinal)]
        }
        vinStock = getIntent().getStringExtra(EXTRA_VINSTOCK)
        // On a fresh start only: restricts the view model to the single requested mode,
        // initialises it and records the starting orientation. A restored activity gets its state
        // from BundlePersister instead.
        if (savedInstanceState == null) {
            singleCaptureMode?.let {
                getViewModelInstance().availableCaptureModes = mutableListOf(it)
            }
            getViewModelInstance().init(vinStock, getIntent().getIntExtra(EXTRA_PHOTO_IDX, -1))
            // Recorded before setupLayout's landscape request can affect later reads, and used in
            // onDestroy to restore the caller's orientation.
            getViewModelInstance().startOrientation = requestedOrientation
        }

        gridLinesView = findViewById(R.id.gridlines)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        red = ContextCompat.getColor(this, R.color.red)
        yellow = ContextCompat.getColor(this, R.color.yellow)
        green = ContextCompat.getColor(this, R.color.bright_green)

        captureModeSelector = findViewById(R.id.camera_modes_container)
        captureModeListAdapter = CaptureModeListAdapter()
        captureModeListAdapter?.setOnClickListener(this)
        captureModeSelector?.adapter = captureModeListAdapter

        snapHelper = LinearSnapHelper()
        // The snap helper is attached before the layout manager is set. snapRecyclerViewTo and the
        // scroll listener rely on both.
        snapHelper!!.attachToRecyclerView(captureModeSelector)

        captureModesLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        captureModeSelector?.layoutManager = captureModesLinearLayoutManager
        // When a fling or drag settles, the centred item's tag gives the chosen mode. A change is
        // requested only if that mode differs from the current one and no prompt is pending.
        captureModeSelector?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView: View? = snapHelper?.findSnapView(captureModesLinearLayoutManager)
                    val mode: CaptureMode? = snapView?.tag as CaptureMode?
                    if (mode != null && mode != viewModelInstance.currentCaptureMode && !isWaitingForPromptAction) {
                        val promptedAction: PromptedAction? = viewModelInstance.requestCaptureModeChange(mode)

                        if (promptedAction != null) {
                            promptedAction.setOnCancelCallback(onCaptureModeChangeCancelCallback)
                            promptForAction(promptedAction)
                        }
                        setSelectedCaptureModeView(mode)
                    }
                }
            }
        })

        // If a subclass provides an info display fragment, its close button hides it again.
        infoDisplayFragment = getInfoDisplayFragment()
        infoDisplayFragment?.setCloseButtonOnClickListener { v: View? ->
            hideInfoDisplayFragment()
        }
    }

    override fun onDestroy() {
        // The page is dropped and orientation events stopped before the original requested
        // orientation is restored.
        this.currentCapturePage = null
        disableOrientationEventListener()
        setRequestedOrientation(getViewModelInstance().startOrientation)
        super.onDestroy()
    }

    /**
     * Controls are re-evaluated first, so a failed capture that disabled the shutter gets it back
     * according to the current ready and visible state.
     */
    override fun onError(errorMessage: String?) {
        setControlsEnabled(cameraId, cameraReady, cameraVisible)
        super.onError(errorMessage)
    }

    /**
     * When no info fragment can be shown, the button toggles the walk-around overlay instead.
     */
    open fun onInfoButtonClicked() {
        if (!showInfoDisplayFragment()) {
            isOverlayVisible = !isOverlayVisible
            showOverlay()
        }
    }

    /**
     * Volume keys act as the shutter only while the camera counts as visible and at least
     * VOLUME_KEY_PRESS_THRESHOLD ms have passed since the last accepted press. An accepted press
     * is consumed; anything else goes to the default handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (cameraVisible) {
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && System.currentTimeMillis() - lastKeyDownTime >= VOLUME_KEY_PRESS_THRESHOLD
            ) {
                lastKeyDownTime = System.currentTimeMillis()
                currentCapturePage?.let {
                    it.cameraControlsFragment?.clickDaButton()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both launchers forward to handleActivityResult, which subclasses may override to handle
     * their own codes.
     */
    override fun onRegisterActivityLaunchers() {
        super.onRegisterActivityLaunchers()
        registerActivityLauncher(
            RQ_SETTINGS
        ) { result ->
            handleActivityResult(
                RQ_SETTINGS,
                result.resultCode, result.data
            )
        }
        registerActivityLauncher(
            RQ_MEDIA_PREVIEW
        ) { result ->
            handleActivityResult(
                RQ_MEDIA_PREVIEW,
                result.resultCode, result.data
            )
        }
    }

    /**
     * Restores persisted fields of both the activity and the view model, then calls
     * onViewModelPrepared as if preparation had succeeded, because onCreate skips init when
     * restoring.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        BundlePersister.restore(this, savedInstanceState)
        BundlePersister.restore(getViewModelInstance(), savedInstanceState)
        onViewModelPrepared(SdkError.NO_ERROR)
    }

    /**
     * Full screen is reapplied on each resume. The selector is re-snapped to the current mode.
     */
    override fun onResume() {
        super.onResume()

        ViewUtil.goFullScreen(window)

        updateLayout()
        snapRecyclerViewTo(viewModelInstance.currentCaptureMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        BundlePersister.save(this, outState)
        BundlePersister.save(getViewModelInstance(), outState)
    }

    /**
     * Shows the result message only for an invalid, non-null result, and finishes in every case.
     */
    fun onViewModelFinished(result: SdkResult?) {
        if (result != null && !result.isValid) {
            MessageHelper.showMessage(this, result.message)
        }
        finish()
    }

    /**
     * On success, registers the observers, fills the selector, starts orientation handling and
     * builds the first page. On failure it shows an error and finishes. Because
     * onRestoreInstanceState also calls this, observers can be registered again in a restored
     * activity.
     */
    open fun onViewModelPrepared(error: SdkError) {
        if (error == SdkError.NO_ERROR) {
            getViewModelInstance().captureModeChangeEventLiveData.observe(this) {
                onCaptureModeChanged()
            }
            getViewModelInstance().currentAssetMediaUpdatedLiveData.observe(this){
                updateAssetControls()
                promptForAction(it)
            }
            getViewModelInstance().completionLiveData.observe(this){
                onViewModelFinished(it)
            }
            cameraControlsContainer = findViewById(R.id.camera_controls_container)

            // A TreeMap sorts enum keys by ordinal, so the selector lists modes in enum order
            // whatever order availableCaptureModes has.
            val modeMessageMap: MutableMap<CaptureMode, String> = TreeMap()
            for (captureMode: CaptureMode in getViewModelInstance().availableCaptureModes) {
                modeMessageMap[captureMode] = getCaptureModeDisplayName(captureMode)

            }
            captureModeListAdapter?.setCaptureModes(modeMessageMap)

            setupOrientationHandler()
            onCaptureModeChanged()


            setSelectedCaptureModeView(getViewModelInstance().currentCaptureMode)
            snapRecyclerViewTo(getViewModelInstance().currentCaptureMode)

            // Both wireframe path observers show the wireframe view before loading the image into
            // it.
            getViewModelInstance().wireframePngPathLiveData.observe(this) { pngPath: String ->
                showWireframeView()
                val wireframesView: WireframesView = findViewById(R.id.wireframes_view)
                wireframesView.showPng(pngPath)
            }
            getViewModelInstance().wireframeSvgPathLiveData.observe(this) { svgPath ->
                showWireframeView()
                val wireframesView: WireframesView = findViewById(R.id.wireframes_view)
                wireframesView.showSvg(svgPath)
            }
            getViewModelInstance().wireframeVisibilityLiveData.observe(this) { isVisible ->
                if (isVisible) {
                    showWireframeView()
                } else {
                    hideWireframeView()
                }
            }
            getViewModelInstance().infoButtonVisibilityLiveData.observe(this) { visible: Boolean ->
                this.currentCapturePage?.cameraControlsFragment?.setHasInfoButton(visible)
            }

        } else {
            MessageHelper.showMessage(this, getString(R.string.error_camera_asset_not_exists))
            finish()
        }
    }

    /**
     * Inflates the layout, caches the orientation warning views and forces landscape. onCreate
     * calls it before any findViewById lookups.
     */
    fun setupLayout() {
        setContentView(R.layout.activity_camera_new)

        wrongOrientationOverlay = findViewById(R.id.orientation_warning_container)
        orientationWarning = findViewById(R.id.orientation_warning)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun showControlsWhileRecording() {
        captureModeSelector?.visibility = View.VISIBLE
    }

    /**
     * Returns true only when both the display fragment and an info fragment exist. The panel then
     * replaces the camera UI: orientation events stop, the warning and grid hide, and the selector
     * and asset controls slide out. A false return lets onInfoButtonClicked fall back to toggling
     * the overlay.
     */
    fun showInfoDisplayFragment(): Boolean {
        infoDisplayFragment?.setInfoFragment(viewModelInstance.infoFragment)

        val infoDisplayFragBase: InfoDisplayFragment? = this.infoDisplayFragment
        val infoFragBase: Fragment? = infoDisplayFragBase?.getInfoFragment()

        if (infoDisplayFragBase != null && infoFragBase != null) {
            val trs: FragmentTransaction = supportFragmentManager.beginTransaction()
            trs.replace(R.id.info_display_fragment, infoDisplayFragBase, null)
            trs.replace(
                R.id.info_fragment, infoFragBase, viewModelInstance.currentAsset?.getInfoTag()
            )
            trs.commitNow()

            disableOrientationEventListener()
            setWrongOrientationWarningVisibility(View.INVISIBLE)
            slideCameraModesControl(View.GONE)
            slideAssetControls(View.GONE)
            gridLinesView?.visibility = View.INVISIBLE
            return true
        }
        return false
    }

    /**
     * The progress view and timer show only for the video overlay mode, and the controller starts
     * whether or not a binding is available.
     */
    override fun startOverlay() {
        val deviceMotionOverlayFragment = getDeviceMotionOverlayFragment()
        deviceMotionOverlayFragment?.binding?.run {
            progressView.visibility = if (
                deviceMotionOverlayFragment.deviceMotionController?.mode == OverlayMode.VIDEO_CAPTURING
            ) View.VISIBLE else View.GONE
            tvTimer.visibility = if (
                deviceMotionOverlayFragment.deviceMotionController?.mode == OverlayMode.VIDEO_CAPTURING
            ) View.VISIBLE else View.GONE

        }
        deviceMotionOverlayFragment?.deviceMotionController?.start()
    }

    /**
     * Resets progress to 0 so the next run starts empty, then stops the controller.
     */
    override fun stopOverlay() {
        val deviceMotionOverlayFragment = getDeviceMotionOverlayFragment()
        deviceMotionOverlayFragment?.binding?.run {
            progressView.visibility = View.GONE
            progressView.setProgress(0f)
            tvTimer.visibility = View.GONE
        }
        deviceMotionOverlayFragment?.deviceMotionController?.stop()
    }

    /**
     * Delegates to whatever sits in the controls container when it implements
     * VideoRecordingController. The video overlay completion callback reaches recording through
     * this path.
     */
    override fun stopVideoRecording() {
        (supportFragmentManager.findFragmentById(
            R.id.camera_controls_container
        ) as? VideoRecordingController)?.stopVideoRecording()
    }

    /**
     * Bundles the fragments that make up one capture mode. Sensor controls and the motion overlay
     * are optional and default to null, as on the spherical page.
     */
    inner class CameraPage(
        val cameraFragment: CameraFragment,
        val cameraControlsFragment: CameraControls,
        val pageIconRes: Int,
        val assetControls: AssetControls?,
        val sensorControlsFragment: CameraSensorControls? = null,
        val deviceMotionOverlayFragment: Fragment? = null

    )

    /**
     * Shared handling for the exit, info and settings buttons. The flash button does nothing
     * unless a subclass overrides it.
     */
    abstract inner class BaseCameraControlsCallback : CameraControls.Callback {
        override fun onExitButtonClicked() {
            this@CameraActivity.onBackPressed()
        }

        override fun onFlashButtonClicked(flashOn: Boolean) {}

        override fun onInfoButtonClicked() {
            this@CameraActivity.onInfoButtonClicked()
        }

        /**
         * The settings screen receives the active camera's abilities, or null before a camera is
         * known, together with the SDK's shared-preferences file name. Its result returns through
         * RQ_SETTINGS.
         */
        override fun onSettingsButtonClicked() {
            val cameraId = this@CameraActivity.cameraId
            val abilities = cameraId
                ?.let { this@CameraActivity.getViewModelInstance().getCameraInfo(it) }
                ?.abilities

            val intent: Intent = SettingsActivity.getStartIntent(
                this@CameraActivity, true, abilities,
                TorriTecCameraSdk.instance.cameraManager.cameraSettings.sharedPrefsFileName
            )
            this@CameraActivity.launchActivity(CameraActivity.RQ_SETTINGS, intent)
        }
    }

    /**
     * Bridges camera fragment events to the view model and the activity. Sensor value updates
     * other than zoom are ignored.
     */
    open inner class BaseCameraFragmentCallback : CameraFragment.Callback {

        override fun log(text: String) {
            LogHelper.logIfEnabled(Level.VERBOSE, text)
        }

        /**
         * Stores the list on the view model so later manual-mode exits can rebuild the camera
         * selector without another query.
         */
        override fun onCameraList(list: MutableList<out CameraInfo>) {
            getViewModelInstance().cameraList = list

            currentCapturePage?.let {
                if (CameraHelper.PREFERRED_DEVICE_CAMERAS[Build.MODEL] == null) {
                    it.cameraControlsFragment?.setCameraList(
                        cameraActivityHelper.getCameraResList(
                            list,
                            false
                        )
                    )
                }
            }
        }

        /**
         * A ready camera marks the idling resource busy and an unready one marks it idle;
         * onSensorValuesValid later marks it idle. The stored manual values are pushed after
         * controls are updated.
         */
        override fun onCameraReady(cameraId: String?, ready: Boolean) {
            val cameraSensorIdlingResource = getCameraSensorIdlingResource()
            //ready means it's not idle. so reverse
            cameraSensorIdlingResource?.setIdleState(!ready)

            this@CameraActivity.cameraId = cameraId
            cameraReady = ready

            cameraId?.let {
                getViewModelInstance().setLastCamera(it)
            }

            this@CameraActivity.setControlsEnabled(cameraId, cameraReady, cameraVisible)

            this@CameraActivity.applyCameraSensorSettings()
        }

        override fun onCapturePause() {
            this@CameraActivity.onCapturePause()
        }

        override fun onCaptureResume() {
            this@CameraActivity.onCaptureResume()
        }

        override fun onCaptureStart() {
            this@CameraActivity.onCaptureStart()
        }

        override fun onCaptureStop() {
            this@CameraActivity.onCaptureStop()
        }

        override fun onError(t: Throwable) {
            getViewModelInstance().onError(
                t
            )
            // The view model hears about the error on the calling thread, while the activity's
            // handling is moved to the UI thread. A null message falls back to the throwable's
            // string form.
            runOnUiThread { this@CameraActivity.onError(if (t.message != null) t.message!! else t.toString()) }
        }

        override fun onFocusDiopterUpdated(focusDiopter: Float) {
        }

        override fun onFragmentPause() {
            getViewModelInstance().onCameraFragmentPause()
        }

        override fun onFragmentResume() {
            getViewModelInstance().onCameraFragmentResume()
        }

        override fun onIsoUpdated(isoAmount: Int) {
        }

        /**
         * Clears the shared busy flag set by the shoot button. An empty file shows a save error
         * instead of opening a preview, and controls are re-enabled either way.
         */
        override fun onMediaReady(mediaFile: File) {
            BaseActivity.mIdlingResource?.setIdleState(true)

            if (getViewModelInstance().isCapturedFileEmpty(mediaFile)) {
                MessageHelper.showMessage(this@CameraActivity, this@CameraActivity.getString(R.string.error_save_file))
            } else {
                this@CameraActivity.previewAndAddMedia()
            }

            this@CameraActivity.setControlsEnabled(cameraId, cameraReady, cameraVisible)
        }

        override fun onSensorValuesValid() {
            getCameraSensorIdlingResource()?.setIdleState(true)

            currentCapturePage?.cameraControlsFragment?.setManualSensorReady(true)
        }

        override fun onShutterSpeedUpdated(shutterSpeedNs: Long) {
        }

        /**
         * The real texture size is not used. Its arrival only switches updateLayout to
         * wrap-content in non-full-screen modes.
         */
        override fun onTextureAvailable(width: Int, height: Int) {
            hasTexture = true
            updateLayout()
        }

        override fun onWhiteBalanceTempUpdated(whiteBalanceTemp: Int) {
        }

        override fun onZoomLevelUpdated(zoomLevel: Float) {
            currentCapturePage?.sensorControlsFragment?.setCurrentZoom(zoomLevel)
        }

    }

    /**
     * Pause and resume are turned into no-ops for spherical capture. Device info reaches the view
     * model only when it is an InteriorCameraActivityViewModel.
     */
    inner class BaseOscFragmentCallback : BaseCameraFragmentCallback(), OscFragmentCallback {
        override fun onCapturePause() {}

        override fun onCaptureResume() {}

        override fun onDeviceInfo(deviceInfo: DeviceInfo) {
            (getViewModelInstance() as? InteriorCameraActivityViewModel)?.setDeviceInfo(deviceInfo)
        }

    }

    inner class SphericalCameraControlsCallback(
        private val photoControls: PhotoCameraControls,
        private val fragment: SphericalCameraManagerFragment
    ) : BaseCameraControlsCallback(), PhotoCameraControls.Callback {
        override fun onCameraSelectionButtonClicked(cameraId: String?) {
            // Nothing
        }

        /**
         * The file path is stored first because the picture call reads the delegated outputFile.
         * The controls stay disabled until onMediaReady re-enables them.
         */
        override fun onShootButtonClicked() {
            saveOutputFile(File(getViewModelInstance().createFilePathForCurrentCaptureMode()))
            photoControls.setEnabled(cameraId, false)
            BaseActivity.mIdlingResource?.setIdleState(false)
            fragment.takePicture(outputFile!!)
        }

        override fun onSensorControlsButtonClicked() {
            //Nothing
        }

    }

    /**
     * Drives recording on a Camera2VideoFragment and keeps the controls' recording and paused
     * states in step with it.
     */
    inner class VideoControlsCallback(
        private val videoFragmentControls: VideoCameraControls,
        private val fragment: Camera2VideoFragment
    ) : BaseCameraControlsCallback(), VideoCameraControls.Callback {
        override fun onCameraSelectionButtonClicked(cameraId: String?) {
            openCamera(cameraId)
        }

        override fun onPauseButtonClicked() {
            fragment.pauseRecordingVideo()

            videoFragmentControls.setPaused(true)
        }

        /**
         * Once recording starts, the mode selector hides and the controls background turns
         * transparent. onStopButtonClicked restores both.
         */
        override fun onRecordButtonClicked() {
            saveOutputFile(File(viewModelInstance.createFilePathForCurrentCaptureMode()))
            videoFragmentControls.setRecording(true)

            outputFile?.let {
                fragment.startRecordingVideo(it)

                hideControlsWhileRecording()

                cameraControlsContainer?.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CameraActivity, R.color
                            .transparent
                    )
                )
            }
        }

        override fun onResumeButtonClicked() {
            fragment.resumeRecordingVideo()
            videoFragmentControls.setPaused(false)
        }

        /**
         * Sensor controls take over the controls container. Ranges are set before initial values
         * so that each value is shown within its range.
         */
        override fun onSensorControlsButtonClicked() {
            slideAssetControls(View.GONE)
            slideCameraModesControl(View.GONE)
            enableManualSensorControls()
            setCameraSensorControls()
            setCameraSensorControlsInitialValues()
        }

        /**
         * A stop press while not recording is ignored. The controls stay disabled until
         * onMediaReady reports the file.
         */
        override fun onStopButtonClicked() {
            if (fragment.isRecordingVideo) {
                videoFragmentControls.setEnabled(cameraId, false)

                fragment.stopRecordingVideo()
                videoFragmentControls.setRecording(false)
                showControlsWhileRecording()

                cameraControlsContainer?.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CameraActivity, R.color.semi_transparent_deep_black
                    )
                )
            }
        }

    }

    /**
     * Photo capture and flash handling. The flash setting is saved before applyCameraSettings
     * reads it back into the fragment.
     */
    inner class PhotoControlsCallback(
        private val photoControls: PhotoCameraControls,
        private val photoFragment: Camera2PhotoFragment
    ) : BaseCameraControlsCallback(), PhotoCameraControls.Callback {
        override fun onCameraSelectionButtonClicked(cameraId: String?) {
            openCamera(cameraId)
        }

        override fun onFlashButtonClicked(flashOn: Boolean) {
            viewModelInstance.photoSettings.setFlash(flashOn)
            applyCameraSettings()
        }

        override fun onSensorControlsButtonClicked() {
            slideAssetControls(View.GONE)
            slideCameraModesControl(View.GONE)
            enableManualSensorControls()
            setCameraSensorControls()
            setCameraSensorControlsInitialValues()
        }

        /**
         * The shared idling resource is marked busy before capture and cleared in onMediaReady.
         */
        override fun onShootButtonClicked() {
            BaseActivity.mIdlingResource?.setIdleState(false)

            saveOutputFile(File(viewModelInstance.createFilePathForCurrentCaptureMode()))
            photoControls.setEnabled(cameraId, false)
            outputFile?.let {
                photoFragment.takePicture(it)
            }
        }

    }

    /**
     * Handles the sensor controls panel. Each change raises the matching manual flag, applies the
     * value to the camera and saves it to photo settings, so a rebuilt page or reopened camera
     * picks it up again.
     */
    inner class BaseCameraSensorFragmentCallback : CameraSensorControls.Callback {
        /**
         * Closing keeps the current manual values. The main controls show manual sensor mode if
         * any flag is set, and the camera list is rebuilt under the same device-model rule as
         * disableManualMode.
         */
        override fun onCloseButtonClicked() {
            currentCapturePage?.run {
                cameraControlsFragment?.setManualSensorMode(
                    this@CameraActivity.manualExposureMode
                            || this@CameraActivity.manualFocusMode
                            || this@CameraActivity.manualWhiteBalanceMode
                )
            }

            if (CameraHelper.PREFERRED_DEVICE_CAMERAS[Build.MODEL] == null) {
                currentCapturePage?.run {
                    cameraControlsFragment?.setCameraList(
                        cameraActivityHelper.getCameraResList(
                            viewModelInstance.cameraList,
                            false
                        )
                    )
                }
            }

            slideAssetControls(View.VISIBLE)
            slideCameraModesControl(View.VISIBLE)
            enableMainCameraControls()
            setControlsEnabled(cameraId, cameraReady, cameraVisible)
        }

        override fun onExposureChanged(iso: Int, shutterSpeed: Long) {
            manualExposureMode = true

            // The cast assumes the page's camera fragment is a CameraFragmentBase. These callbacks
            // are only attached on photo and video pages.
            val cameraFragment: CameraFragmentBase =
                currentCapturePage?.cameraFragment as CameraFragmentBase
            cameraFragment.setManualExposureValues(iso, shutterSpeed)
            cameraFragment.setManualExposureMode(this@CameraActivity.manualExposureMode)

            viewModelInstance.photoSettings.setIso(iso)
            viewModelInstance.photoSettings.setShutterSpeed(shutterSpeed)
        }

        override fun onFocusDistanceChanged(focusDistance: Float) {
            manualFocusMode = true

            // The control works in distance, but the camera takes a diopter, so 0.5 is sent as 2.
            val diopter: Float = convertBetweenFocusDistanceAndDiopter(focusDistance)

            val cameraFragment: CameraFragmentBase =
                currentCapturePage?.cameraFragment as CameraFragmentBase
            cameraFragment.setManualFocusDiopter(diopter)
            cameraFragment.setManualFocusMode(this@CameraActivity.manualFocusMode)

            viewModelInstance.photoSettings.setFocusDistance(focusDistance)
        }

        /**
         * Leaves manual mode and returns to the main controls. Any exception along the way is
         * logged instead of crashing the screen.
         */
        override fun onResetRequested() {
            try {
                this@CameraActivity.disableManualMode()
                this@CameraActivity.slideAssetControls(View.VISIBLE)
                this@CameraActivity.slideCameraModesControl(View.VISIBLE)
                this@CameraActivity.enableMainCameraControls()
                this@CameraActivity.setControlsEnabled(cameraId, cameraReady, cameraVisible)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        override fun onWhiteBalanceTempChanged(whiteBalanceTemp: Int) {
            manualWhiteBalanceMode = true

            val cameraFragment: CameraFragmentBase =
                currentCapturePage?.cameraFragment as CameraFragmentBase
            cameraFragment.setManualWhiteBalanceTempValue(whiteBalanceTemp)
            cameraFragment.setManualWhiteBalanceMode(this@CameraActivity.manualWhiteBalanceMode)

            viewModelInstance.photoSettings.setWhiteBalanceTemp(whiteBalanceTemp)
        }

        /**
         * Zoom is applied directly without a manual flag and is not saved to photo settings.
         */
        override fun onZoomChanged(zoomFactor: Double) {
            val cameraFragment: CameraFragmentBase =
                currentCapturePage?.cameraFragment as CameraFragmentBase
            cameraFragment.zoomFactor = zoomFactor.toFloat()
        }
    }
}
