/*
 * Hosts a CameraX preview inside a fragment and bridges an external camera processor to a
 * CameraFragmentCallback listener. The hosting context supplies the processor and a motion
 * controller at attach time, and the fragment forwards every camera setting to that processor.
 * Permissions are requested once the view exists, and only a fully granted result starts camera
 * listing, sensor updates and frame observation. onResume initialises the processor only after
 * permissions are granted. Frames arrive either as ImageProxy objects or as PreviewView bitmaps;
 * each is sent to object detection, and the detected rect is mapped into view coordinates before
 * being posted back to the controller.
 */
package com.torritec.sdk.camerax

import IL1Iii.IL1Iii.IL1Iii.IL1Iii.Iu4e28L.IL1Iii.ILL.TransformPair

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.utils.TransformUtils
import androidx.camera.view.PreviewView
import androidx.camera.view.transform.OutputTransform
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.torritec.sdk.camerax.controllers.CameraFragment
import com.torritec.sdk.camerax.controllers.CameraFragmentCallback
import com.torritec.sdk.camerax.controllers.LinearlyZoomable
import com.torritec.sdk.camerax.helpers.CameraHelperImpl
import com.torritec.sdk.common.view.PermissionHandlerFragment
import com.torritec.sdk.common.view.PermissionHandlerFragment.RequestPermissionsCallback
import com.torritec.sdk.data.error.TorriTecError
import com.dalmedor.camera.preview.providers.DeviceMotionControllerProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class BaseCameraXFragment : Fragment(), RequestPermissionsCallback, CameraFragment, LinearlyZoomable {

    /**
     * Subclass-owned list, which internalRequiredPermissions edits in place before the request is
     * made.
     */
    abstract val requiredPermissions: MutableList<String>

    abstract val captureVideo: Boolean

    var cameraFragmentCallback: CameraFragmentCallback? = null

    private var cameraProcessorProvider: CameraProcessorProvider? = null

    private var deviceMotionControllerProvider: DeviceMotionControllerProvider? = null

    /**
     * Set only when every requested permission is granted; until then onResume leaves the
     * processor uninitialised.
     */
    private var permissionsGranted = false

    /**
     * Looked up from the current view on each access, so it is null before onCreateView and after
     * the view is destroyed.
     */
    private val mainPreview get() = view?.findViewById<PreviewView?>(R.id.camerax_preview)

    private val alternatePreview get() = view?.findViewById<ImageView?>(R.id.ivCameraPreview)

    /**
     * Fetched from the provider on every read; it is null when the host context did not implement
     * CameraProcessorProvider, and then every forwarding call below does nothing.
     */
    val cameraProcessor: CameraProcessor? get() = cameraProcessorProvider?.getCameraProcessor()

    // CameraFragment

    override val fragment: Fragment get() = this

    override var cameraId: String? = null

    /**
     * The setter stores the value and then forwards it, so a value set before a processor exists
     * is only stored; the current* counterpart holds what the sensors last reported.
     */
    override var iso: Int = 0
        set(value) {
            field = value
            cameraProcessor?.setIso(value)
        }

    override var currentIso: Int = 0

    override var shutterSpeed: Long = 0
        set(value) {
            field = value
            cameraProcessor?.setShutterSpeed(value)
        }

    override var currentShutterSpeed: Long = 0

    override var whiteBalanceTemp: Int = 0
        set(value) {
            field = value
            cameraProcessor?.setWhiteBalanceTemp(value)
        }

    override var currentWhiteBalanceTemp: Int = 0

    /**
     * Has no backing field: it reads from the processor and falls back to 1f when there is none,
     * and writes without a processor are dropped.
     */
    override var zoomFactor: Float
        get() = cameraProcessor?.getZoomFactor() ?: 1f
        set(value) {
            cameraProcessor?.setZoomFactor(value)
        }

    override var expComp: Int
        get() = cameraProcessor?.getExpComp() ?: 0
        set(value) {
            cameraProcessor?.setExpComp(value)
        }

    override var focusDiopter: Float = 0f
        set(value) {
            field = value
            cameraProcessor?.setFocusDiopter(value)
        }

    override var currentFocusDiopter: Float = 0f

    override var initialZoomValue: Float? = null

    override var isAutoFocusContinuous: Boolean = true

    override var isAutoExposure: Boolean = true

    override var isAWBOn: Boolean = true

    override var pinchToZoomGestureEnabled: Boolean
        get() = cameraProcessor?.getPinchToZoomGestureEnabled() ?: true
        set(value) {
            cameraProcessor?.setPinchToZoomGestureEnabled(value)
        }

    override var manualWhiteBalanceMode: Boolean = false
        set(value) {
            field = value
            cameraProcessor?.setManualWhiteBalanceMode(value)
        }

    override var manualFocusMode: Boolean = false
        set(value) {
            field = value
            cameraProcessor?.setManualFocusMode(value)
        }

    override var manualExposureMode: Boolean = false
        set(value) {
            field = value
            cameraProcessor?.setManualExposureMode(value)
        }

    override fun setCallback(callback: CameraFragmentCallback) {
        cameraFragmentCallback = callback
    }

    override fun setPreferredDeviceCameras(deviceCameras: Map<String?, String?>) {
        // noop
    }

    override fun linearZoom(value: Float) {
        cameraProcessor?.linearZoom(value)
    }

    override fun openCamera(cameraId: String?) {
        cameraProcessor?.openCamera(cameraId)
    }

    // Fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Providers come only from the host context; if the context implements neither interface,
        // both stay null.
        if (context is CameraProcessorProvider) {
            cameraProcessorProvider = context
        }
        if (context is DeviceMotionControllerProvider) {
            deviceMotionControllerProvider = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_camerax_dalmedor, container, false)
    }

    override fun onPause() {
        // The listener is notified before super.onPause, and the processor is shut down only after
        // it.
        cameraFragmentCallback?.onFragmentPause()
        super.onPause()
        cameraProcessor?.shutdown()
    }

    override fun onRequestPermissionsResult(permissions: Array<String>, grantResult: IntArray, numGranted: Int) {
        // Any shortfall counts as a failure, so with 2 requested and 1 granted error 7 is reported
        // and no camera setup runs.
        if (permissions.size != numGranted) {
            reportError(TorriTecError(7, getString(R.string.permissions_required)))
        } else {
            permissionsGranted = true
            getCameraList()
            initSensorsCallback()
            observeCameraFrames()
            observePreviewImageProcessed()
        }
    }

    override fun onResume() {
        super.onResume()

        // The listener hears about the resume even while permissions are still pending.
        cameraFragmentCallback?.onFragmentResume()

        if (!permissionsGranted) return

        view?.let { rootView ->
            cameraProcessor?.init(rootView.findViewById<View>(R.id.camerax_preview), this, captureVideo) { selectedCameraId, flag, zoomManager ->

                initialZoomValue?.let {
                    // The stored initial zoom is applied before onCameraReady, so the listener
                    // sees the camera already at that zoom.
                    cameraProcessor?.setZoomFactor(it)
                }

                cameraFragmentCallback?.onCameraReady(selectedCameraId, flag, zoomManager)
                cameraFragmentCallback?.onTextureAvailable(0, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setVideoStabilization()

        // Only the auto and manual mode flags are pushed here; ISO, shutter, white balance
        // temperature and diopter reach the processor through their setters.
        cameraProcessor?.apply {
            setAutoFocusContinuous(this@BaseCameraXFragment.isAutoFocusContinuous)
            setAutoExposure(this@BaseCameraXFragment.isAutoExposure)
            setAWBOn(this@BaseCameraXFragment.isAWBOn)
            setManualWhiteBalanceMode(this@BaseCameraXFragment.manualWhiteBalanceMode)
            setManualFocusMode(this@BaseCameraXFragment.manualFocusMode)
            setManualExposureMode(this@BaseCameraXFragment.manualExposureMode)
        }
        // Runs last, after the processor flags are set, because a granted result immediately
        // starts sensor and frame observation.
        attachPermissionHandlerFragment()
    }

    /*  Private functions  */

    private fun attachPermissionHandlerFragment() {
        PermissionHandlerFragment.attach(childFragmentManager)
            .requestPermissions(
                this,
                false,
                *internalRequiredPermissions()
            )
    }

    private fun getCameraList() {
        try {

            // With no activity the list is empty, so this path also reports the empty-list error.
            val cameraList = activity?.let { CameraHelperImpl(it).getBackFacingCamerasList() } ?: emptyList()

            if (cameraList.isEmpty()) {
                reportError(TorriTecError(4, getString(R.string.error_camera_list_empty)))
                return
            }

            // Sorted before delivery, and delivered on the UI thread because the listener may
            // touch views.
            CameraHelperImpl.sortCameraListByFocalLength(cameraList)

            activity?.runOnUiThread {
                cameraFragmentCallback?.onCameraList(cameraList)
            }

        } catch (ex: Exception) {
            reportError(TorriTecError(4, getString(R.string.error_camera_access), ex))
            return
        }
    }

    open fun setVideoStabilization() {
        // do nothing by default
    }

    private fun initSensorsCallback() {
        // Each update caches the reported value in its current* field before passing it on, so
        // readers of those fields see the latest sensor value.
        cameraProcessor?.setSensorsCallback(object : CameraProcessor.SensorsCallback {
            override fun onFocusDiopterUpdated(newValue: Float) {
                currentFocusDiopter = newValue
                cameraFragmentCallback?.onFocusDiopterUpdated(newValue)
            }

            override fun onIsoUpdated(newValue: Int) {
                currentIso = newValue
                cameraFragmentCallback?.onIsoUpdated(newValue)
            }

            override fun onSensorValuesValid() {
                cameraFragmentCallback?.onSensorValuesValid()
            }

            override fun onShutterSpeedUpdated(newValue: Long) {
                currentShutterSpeed = newValue
                cameraFragmentCallback?.onShutterSpeedUpdated(newValue)
            }

            override fun onWhiteBalanceTempUpdated(newValue: Int) {
                currentWhiteBalanceTemp = newValue
                cameraFragmentCallback?.onWhiteBalanceTempUpdated(newValue)
            }

            override fun onZoomLevelUpdated(zoom: Float) {
                cameraFragmentCallback?.onZoomLevelUpdated(zoom)
            }

        })
    }

    private fun internalRequiredPermissions(): Array<String> {
        val permissions = requiredPermissions
        // From Android Q onward WRITE_EXTERNAL_STORAGE is removed from the subclass list itself,
        // so the removal persists across calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.toTypedArray()
    }

    private fun observeCameraFrames() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        cameraProcessor?.getCameraLiveFrames()?.observe(viewLifecycleOwner) { imageProxy ->
            processImage(imageProxy as ImageProxy)
        }
    }

    private fun observePreviewImageProcessed() {
        cameraProcessor?.getPreviewImageAnalysisLiveData()?.observe(viewLifecycleOwner) {
            processImageFromPreview()
        }
    }

    private fun processImage(imageProxy: ImageProxy) {
        try {
            val bitmap = imageProxy.toBitmap()
            // When no Preview use case is bound, the ImageView shows each analysed frame in its
            // place.
            val isPreviewBound = cameraProcessor?.isPreviewUseCaseBound() ?: false

            alternatePreview?.isVisible = !isPreviewBound
            if (!isPreviewBound) {
                alternatePreview?.setImageBitmap(bitmap)
            }

            val controller = deviceMotionControllerProvider?.provideController()
            // With no controller or no detection, an empty RectF is posted instead of a mapped
            // rect.
            val rect = controller?.detectObject(bitmap)?.let { remapRect(imageProxy, it) } ?: RectF()

            controller?.postDetection(rect)
        } catch (ex: Throwable) {
            // A thrown exception is just logged at debug level.
            Timber.d(ex)
        } finally {
            // The proxy is closed on every path so analysis keeps receiving frames.
            imageProxy.close()
        }
    }

    private fun processImage(bitmap: Bitmap) {
        runCatching {
            val controller = deviceMotionControllerProvider?.provideController()
            // No remapping is done here, because PreviewView.getBitmap returns what the view
            // shows, already in view coordinates.
            val rect = controller?.detectObject(bitmap) ?: RectF()
            controller?.postDetection(rect)
        }.exceptionOrNull()?.let { Timber.d(it) }
    }

    private fun processImageFromPreview() {
        // PreviewView.getBitmap must be read on the main thread; detection then runs on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            if (cameraProcessor?.isPreviewUseCaseBound() == true) {
                mainPreview?.bitmap?.also {
                    launch(Dispatchers.IO) {
                        processImage(it)
                        // Posting back to the same LiveData re-triggers
                        // observePreviewImageProcessed, so each finished frame requests the next
                        // one; the loop stops once the preview is unbound or the bitmap is null.
                        cameraProcessor?.getPreviewImageAnalysisLiveData()?.postValue(Unit)
                    }
                }
            }
        }
    }

    /**
     * Remap the object detection rect from the [ImageProxy] coordinate system to the _view_ coordinate system.
     */
    private fun remapRect(imageProxy: ImageProxy, rect: RectF): RectF {
        val preview = alternatePreview
        // Plain proportional scaling is used when the ImageView is showing frames. For example, a
        // 640x480 image in a 1280x960 view gives a scale of 2 on both axes, so (10,10,20,20)
        // becomes (20,20,40,40).
        if (preview != null && preview.isVisible) {
            // scale from the image size to the preview size
            val matrix = Matrix()

            matrix.postScale(
                preview.width.toFloat() / imageProxy.width,
                preview.height.toFloat() / imageProxy.height
            )

            matrix.mapRect(rect)
        } else {
            val source = RectF(0f, 0f, imageProxy.width.toFloat(), imageProxy.height.toFloat())
            // The frame's rotation is applied, so a frame turned by 90 or 270 degrees swaps width
            // and height.
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val target = if (TransformUtils.is90or270(rotationDegrees)) {
                RectF(0f, 0f, source.height(), source.width())
            } else {
                RectF(0f, 0f, source.width(), source.height())
            }

            val fragmentToImageMapping = TransformUtils.getRectToRect(source, target, rotationDegrees, false)

            // compensate for possible cropping
            val imageToImageMapping = Matrix().apply {
                // map the normalized rect to the crop rect
                setRectToRect(TransformUtils.NORMALIZED_RECT, RectF(imageProxy.cropRect), Matrix.ScaleToFit.FILL)
            }
            // preConcat makes the normalized-to-crop mapping apply first and the source-to-target
            // mapping second.
            fragmentToImageMapping.preConcat(imageToImageMapping)

            // pair the image transform with the preview's output transform
            val transformationPair = mainPreview?.outputTransform?.let { cameraTransform ->
                TransformPair(
                    OutputTransform(fragmentToImageMapping, imageProxy.cropRect.run {
                        Size(
                            width(),
                            height()
                        )
                    }),
                    cameraTransform
                )
            }

            // If the PreviewView or its output transform is unavailable, the rect comes back
            // unmapped.
            transformationPair?.let {
                // apply the transformation to the rectangle
                it.matrix.mapRect(rect)
            }
        }

        // mapRect changes the argument in place, so the returned object is the same rect that was
        // passed in.
        return rect
    }

    fun reportError(error: TorriTecError) {
        val currentActivity = activity
        // Errors are dropped once there is no activity or it is finishing; otherwise onError is
        // posted to the UI thread, so this can be called from background work.
        if (currentActivity != null && !currentActivity.isFinishing) {
            activity?.runOnUiThread { cameraFragmentCallback?.onError(error) }
        }
    }
}
