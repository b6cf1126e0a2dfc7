/*
 * Turns a 360-camera view model's state into progress dialogs and callback events, and sends it
 * lifecycle and capture intents. Call observeState once a view exists; after that, processState
 * checks each state field on its own, so one state can both update the dialog and report a result.
 * showProgress and hideProgress share a single dialog. takePicture packs the HDR and
 * delete-after-download flags into a TakePhoto intent.
 */
package com.torritec.sdk.camera360.view

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torritec.sdk.camera360.OscFragmentCallback
import com.torritec.sdk.camera360.state.Camera360Intent
import com.torritec.sdk.camera360.state.Camera360State
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.camera360.vm.BaseCamera360ViewModel
import com.torritec.sdk.camerax.controllers.CameraFragmentCallback
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseFragment
import java.io.File

abstract class BaseCamera360Fragment<T : BaseCamera360ViewModel> : BaseFragment<T>(),
    Camera360Fragment {
    /**
     * Uses the runtime class name, so log lines forwarded by subclasses carry the subclass name.
     */
    private val tag = javaClass.simpleName

    /**
     * Set through setCallback, and every use is null-safe, so state that arrives before it is set
     * is not reported.
     */
    private var cameraFragmentCallback: CameraFragmentCallback? = null

    /**
     * Reused across messages; null means the next showProgress builds a new dialog.
     */
    private var progressDialog: AlertDialog? = null

    override val deviceInfo: DeviceInfo?
        get() = viewModelInstance?.deviceInfo
    /**
     * Only hdrEnabled and deleteFileAfterDownload are read here, by takePicture; the other
     * settings are only stored.
     */
    override var initialZoomValue: Float? = null
    override var iso: Int = 0
    override var shutterSpeed: Long = 0
    override var currentIso: Int = 0
    override var currentShutterSpeed: Long = 0
    override var focusDiopter: Float = 0.0f
    override var currentFocusDiopter: Float = 0.0f
    override var whiteBalanceTemp: Int = 0
    override var currentWhiteBalanceTemp: Int = 0
    override var isAWBOn: Boolean = false
    override var expComp: Int = 0
    override var isAutoExposure: Boolean = false
    override var cameraId: String? = null
    override var isAutoFocusContinuous: Boolean = false
    override var manualExposureMode: Boolean = false
    override var manualFocusMode: Boolean = false
    override var manualWhiteBalanceMode: Boolean = false
    override var zoomFactor: Float = 0.0f
    override var pinchToZoomGestureEnabled: Boolean = false
    override var deleteFileAfterDownload: Boolean = false
    override var hdrEnabled: Boolean = false


    /**
     * Both are no-ops here and can be overridden by subclasses.
     */
    override fun openCamera(cameraId: String) {}
    override fun setPreferredDeviceCameras(deviceCameras: Map<String, String>) {}

    private fun showProgress(message: String) {
        // Building the dialog needs the host activity, so nothing happens while the fragment is
        // detached.
        if (!isAdded) return
        progressDialog.let { dialog ->
            if (dialog == null) {
                progressDialog = ProgressDialog(activity).apply {
                    setTitle(R.string.camera360)
                    setCancelable(false)
                    setMessage(message)
                    setOnDismissListener {
                        activity?.window?.let { ViewUtil.goFullScreen(it) }
                    }
                    setOnCancelListener {
                        viewModelInstance?.onIntentReceived(Camera360Intent.StartPreview)
                    }
                    // The negative button cancels the dialog, which fires the cancel listener and
                    // sends StartPreview.
                    setButton(
                        ProgressDialog.BUTTON_NEGATIVE,
                        getString(android.R.string.cancel)
                    ) { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.cancel()
                    }
                }
            } else {
                // An existing dialog only gets new text, for example each new download progress
                // value.
                dialog.setMessage(message)
            }
        }
        // Shows the dialog and reapplies full screen only when it is hidden, so message updates
        // don't show it again.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
            progressDialog?.window?.let { ViewUtil.goFullScreen(it) }
        }
    }


    fun observeState() {
        // Needs a created view, because it observes with viewLifecycleOwner.
        viewModelInstance?.stateLiveData?.observe(viewLifecycleOwner) { processState(it) }
    }

    open fun processState(state: Camera360State) {
        // cameraReady is forwarded on every state, not only when it changes.
        cameraFragmentCallback?.onCameraReady(null, state.cameraReady)

        state.messageStringId?.getValue()?.let {
            // A positive resource id shows its text; an id of zero or less hides the dialog.
            if (it > 0) {
                showProgress(getString(it))
            } else {
                hideProgress()
            }
        }
        state.progress?.getValue()?.let {
            showProgress(getString(R.string.downloading_photo, it))
        }
        state.logMessage?.getValue()?.let {
            cameraFragmentCallback?.log(tag + " " + it)
        }
        state.error?.getValue()?.let {
            // Errors and captured files close the dialog before the callback handles them.
            hideProgress()
            cameraFragmentCallback?.onError(it)
        }
        state.capturedImageFile?.getValue()?.let {
            hideProgress()
            cameraFragmentCallback?.onMediaReady(it)
        }
        state.deviceInfo?.getValue()?.let {
            val fragmentCallback = cameraFragmentCallback
            // Device info goes only to OscFragmentCallback implementations.
            if (fragmentCallback is OscFragmentCallback) {
                fragmentCallback.onDeviceInfo(it)
            }
        }
    }


    override val fragment: Fragment
        get() = this

    override fun setCallback(callback: CameraFragmentCallback) {
        cameraFragmentCallback = callback
    }

    override fun takePicture(destFile: File) {
        // The flags are read when this is called, so set them first.
        viewModelInstance?.onIntentReceived(
            Camera360Intent.TakePhoto(
                destFile,
                hdrEnabled,
                deleteFileAfterDownload
            )
        )
    }

    private fun hideProgress() {
        // Clearing the reference makes the next showProgress build a new dialog.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                progressDialog = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
    }

    override fun onPause() {
        viewModelInstance?.onIntentReceived(Camera360Intent.StopPreview)
        super.onPause()
    }

    override fun onResume() {
        // If there is no parent, or the parent is showing a dialog, neither full screen nor
        // StartPreview happens here.
        val parentFragment = parentFragment as SphericalCameraManagerFragment?
        if (parentFragment?.isShowingDialog() == false) {
            val window = requireActivity().window
            ViewUtil.goFullScreen(window)
            viewModelInstance?.onIntentReceived(Camera360Intent.StartPreview)
        }

        super.onResume()
    }
}
