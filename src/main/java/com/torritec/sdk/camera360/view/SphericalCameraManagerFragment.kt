/*
 * Hosts a remote spherical camera in a CameraFragment slot. onCreate reads the temp directory,
 * image size and one address string per SphericalCamera from the arguments, then requests Wi-Fi,
 * location and storage permissions and asks the connectivity manager to connect. onViewCreated
 * collects the manager's connectivity state: Connected swaps in a child preview fragment chosen by
 * camera type, and NOT_FOUND opens the system Wi-Fi screen, whose return triggers a delayed
 * reconnect. Picture, HDR and device-info calls are forwarded to the current child, which stays
 * null until the first Connected state, and onDestroy disconnects.
 */
package com.torritec.sdk.camera360.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torritec.sdk.camera360.SphericalCamera
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.camera360.wifi.manager.CameraConnectionData
import com.torritec.sdk.camera360.wifi.manager.CameraConnectionError
import com.torritec.sdk.camera360.wifi.manager.CameraConnectionState
import com.torritec.sdk.camera360.wifi.manager.CameraConnectivityManager
import com.torritec.sdk.camera360.wifi.manager.RemoteCameraType
import com.torritec.sdk.camerax.controllers.CameraFragment
import com.torritec.sdk.camerax.controllers.CameraFragmentCallback
import com.torritec.sdk.common.model.ImageSize
import com.torritec.sdk.common.view.PermissionHandlerFragment
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * This Fragment manages a remote spherical camera. The type of camera that will be used is
 * determined by the connection data received from the [CameraConnectivityManager].
 * In order to create an instance of this fragment, camera IP addresses must be provided,
 * as well as a local temporary directory where downloading images from remote cameras.
 * This fragment handles the connection with the remote camera, drawing the Camera360 preview and
 * triggering the shot, and it's supposed to be used as an embedded CameraFragment.
 */
class SphericalCameraManagerFragment : Fragment(), CameraFragment {

    /**
     * Resolved lazily through Koin on first access; it supplies the state flow collected in
     * onViewCreated and receives connect and disconnect calls.
     */
    private val cameraConnectivityManager: CameraConnectivityManager by inject()

    /**
     * Read from arguments in onCreate and passed only to InstaFragment instances.
     */
    private var tempDir: String? = null
    /**
     * Null until the first Connected state, so takePicture, deviceInfo and setHdrEnabled do
     * nothing on the remote camera before then.
     */
    private var cameraFragment: Camera360Fragment? = null
    private var isAutoConnect = false
    /**
     * Handed to a child only when drawPreviewFragment builds it, so a callback set after that
     * reaches log and onError here but not the existing child.
     */
    private var cameraFragmentCallback: CameraFragmentCallback? = null

    // SphericalCamera to IP Address mapping
    private lateinit var ipAddresses: MutableMap<SphericalCamera, String>
    private var cameraImageSize: ImageSize? = null
    /**
     * Kept here so every child created on a later Connected state starts with the same HDR
     * setting.
     */
    private var isHdrEnabled = false
    /**
     * Both bracket values start at -1 until setHdrOptionExposureBracketValues stores real ones.
     */
    private var ebShots = -1
    private var ebIncrement = -1

    /**
     * Plain fields satisfying CameraFragment; the defaults describe automatic focus, exposure and
     * white balance with no manual modes.
     */
    override var isAutoFocusContinuous: Boolean = true
    override var shutterSpeed: Long = 0
    override var iso: Int = 0
    override var whiteBalanceTemp: Int = 0
    override var focusDiopter: Float = 0f
    override var expComp: Int = 0
    override var isAutoExposure: Boolean = true
    override var isAWBOn: Boolean = true
    override var manualExposureMode: Boolean = false
    override var manualWhiteBalanceMode: Boolean = false
    override var manualFocusMode: Boolean = false
    override var cameraId: String? = null
    override var currentShutterSpeed: Long = 0
    override var currentIso: Int = 0
    override var currentWhiteBalanceTemp: Int = 0
    override var currentFocusDiopter: Float = 0f

    /**
     * A factor of 1f means no zoom, and pinch-to-zoom starts disabled.
     */
    override var zoomFactor: Float = 1f
    override var initialZoomValue: Float? = null
    override var pinchToZoomGestureEnabled: Boolean = false

    private var progressDialog: AlertDialog? = null

    /**
     * Returns this instance so a host holding only the CameraFragment interface can attach it as a
     * Fragment.
     */
    override val fragment: Fragment
        get() = this

    /**
     * Assigned in onCreate because registerForActivityResult must be called before the fragment is
     * started.
     */
    private lateinit var hotspotSelectorLauncher: ActivityResultLauncher<Intent>

    /**
     * Reports false whenever no dialog has been created.
     */
    fun isShowingDialog(): Boolean = progressDialog?.isShowing ?: false

    /**
     * Stores the exposure bracket values for the HDR option
     */
    fun setHdrOptionExposureBracketValues(shots: Int, increment: Int) {
        this.ebShots = shots
        this.ebIncrement = increment
    }

    /**
     * Prepares the fragment before getting started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tempDir = requireArguments().getString(ARG_TEMP_DIR)
            ?: throw IllegalArgumentException("Temp directory must be provided!")

        // The cast is to a nullable type so a missing key reaches the elvis and throws
        // IllegalArgumentException instead of failing the cast.
        cameraImageSize = requireArguments().getSerializable(ARG_IMAGE_SIZE) as ImageSize?
            ?: throw IllegalArgumentException("Camera image size must be provided!")

        // Create a map of the SphericalCamera enum with their corresponding IP addresses
        ipAddresses = mutableMapOf<SphericalCamera, String>().apply {
            // Every enum entry is looked up by its toString, matching the keys newInstance
            // writes; an entry with no argument is left out of the map.
            SphericalCamera.entries.forEach {
                requireArguments().getString(it.toString())?.let { ip -> put(it, ip) }
            }
        }

        // The result code is ignored, so any return from the settings screen schedules a
        // reconnect; if the view is already gone, view?. skips it.
        hotspotSelectorLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            {
                // Wait 5 seconds after returning from the hotspot settings
                view?.postDelayed({ cameraConnectivityManager.connect() }, WIFI_AUTO_SCAN_DELAY)
            }
        )

        if (ipAddresses.isEmpty()) {
            throw IllegalArgumentException("Camera IP addresses must be provided!")
        }

        // Runs in onCreate, before the view exists, so connecting starts while state collection
        // only begins in onViewCreated.
        requestConnectToRemoteCamera()
    }

    /**
     * Method view [CameraFragment.setPreferredDeviceCameras]
     */
    override fun setPreferredDeviceCameras(deviceCameras: Map<String, String>) {
        // Not used here
    }

    /**
     * Method view [CameraFragment.setCallback]
     */
    override fun setCallback(callback: CameraFragmentCallback) {
        this.cameraFragmentCallback = callback

    }

    /**
     * Method view [CameraFragment.openCamera]
     */
    override fun openCamera(cameraId: String) {
        // Not used here
    }

    /**
     * Takes a picture with the current camera and stores it in the given file
     */
    fun takePicture(destFile: File) {
        // A no-op while no child preview fragment exists.
        cameraFragment?.takePicture(destFile)
    }

    /**
     * Inflates the fragment layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_manager, container, false)

    /**
     * The method is called immediately after onCreateView. It observes the camera connectivity
     * state and updates the UI accordingly.
     * @param view The fragment's root view returned from onCreateView.
     * @param savedInstanceState Store the state of the ui.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope ends collection when the view is destroyed, and handling is
        // suspended while the view is not started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            cameraConnectivityManager.connectivityState.collect {
                when (it) {
                    is CameraConnectionState.Connected -> {
                        view.findViewById<View>(R.id.progress).visibility = View.GONE
                        // Every Connected emission builds and commits a new child, replacing the
                        // previous one.
                        drawPreviewFragment(it.data)
                    }

                    is CameraConnectionState.Error -> {
                        // For NOT_FOUND the spinner stays visible while the user picks a hotspot;
                        // any other error hides it and triggers nothing else here.
                        view.findViewById<View>(R.id.progress).visibility =
                            if (it.data == CameraConnectionError.NOT_FOUND) View.VISIBLE else View.GONE

                        if (it.data == CameraConnectionError.NOT_FOUND) {
                            launchHotspotSelector()
                        }
                    }

                    is CameraConnectionState.Loading -> {
                        view.findViewById<View>(R.id.progress).visibility = View.VISIBLE
                        // Sent through the callback, so it is dropped when no callback has been
                        // set.
                        log(getString(R.string.connecting_to_camera))
                    }

                    else -> Unit
                }
            }
        }
    }

    internal fun log(message: String) {
        cameraFragmentCallback?.log(message)
    }
    /**
     * Request all the required permissions before connecting to the camera in order to avoid
     * runtime errors while using Wi-Fi.
     */
    private fun requestConnectToRemoteCamera() {
        // The handler is attached to childFragmentManager, so its lifecycle is tied to this
        // fragment.
        PermissionHandlerFragment.attach(childFragmentManager)
            .requestPermissions(object : PermissionHandlerFragment.RequestPermissionsCallback {
                /**
                 * This method is called once all permissions have been resolved.
                 * @see requestPermissions
                 * @param permissions The list of all the requested permissions.
                 * @param grantResults An array of the same size of the requested permissions that
                 * gives the outcome of the request.
                 * @param numPermissionsRequired The total number of required permissions that were
                 * requested.
                 */
                override fun onRequestPermissionsResult(
                    permissions: Array<String>,
                    grantResults: IntArray,
                    numPermissionsRequired: Int
                ) {
                    // Only an empty result array counts as failure; any non-empty result goes on
                    // to connect, whatever the individual grant values are.
                    if (grantResults.isEmpty()) {
                        onError(TorriTecErrorCode.PERMISSIONS_ERROR, R.string.error_permissions_required)
                    } else {
                        cameraConnectivityManager.connect()
                    }
                }
            },
                false,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
            )
    }

    /**
     * Draw the fragment with the camera preview
     */
    private fun drawPreviewFragment(cameraConnectionData: CameraConnectionData) {
        // UNKNOWN reuses the InstaFragment path with only the temp directory; only the remaining
        // type builds ThetaClientFragment, which receives the whole connection data.
        val fragment: BaseCamera360Fragment<*> = when (cameraConnectionData.type) {
            RemoteCameraType.INSTA360 -> InstaFragment.newInstance(tempDir)
            RemoteCameraType.RICOH -> ThetaClientFragment.newInstance(cameraConnectionData)
            RemoteCameraType.UNKNOWN -> InstaFragment.newInstance(tempDir)
        }
        // These settings are applied before the transaction, so the child has its callback and HDR
        // flag before it is attached.
        fragment.deleteFileAfterDownload = true
        cameraFragmentCallback?.let { fragment.setCallback(it) }

        fragment.hdrEnabled = isHdrEnabled
        // Stored before the commit, so forwarded calls already reach the new child.
        cameraFragment = fragment

        // replace removes any earlier child in the camera_fragment container, and commitNow
        // attaches the new one synchronously instead of queueing it.
        childFragmentManager.beginTransaction()
            .replace(R.id.camera_fragment, cameraFragment as Fragment)
            .commitNow()

    }

    /**
     * Open the device settings to allow the user to connect the Wi-Fi hotspot manually
     */
    private fun launchHotspotSelector() {
        // The settings screen returns to hotspotSelectorLauncher, whose callback schedules the
        // delayed connect; the options argument is null.
        hotspotSelectorLauncher.launch(
            Intent(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 the Wi-Fi settings panel is shown; older releases open the full
                    // Wi-Fi settings screen.
                    Settings.Panel.ACTION_WIFI
                } else {
                    Settings.ACTION_WIFI_SETTINGS
                }
            ),
            null
        )
    }

    /**
     * Destroy the fragment and disconnect the camera
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disconnecting only here keeps the connection alive across view recreation, since
        // onDestroyView does not touch it.
        cameraConnectivityManager.disconnect()
    }

    /**
     * Notifies the listener of an error
     * @param errorCode The error cause
     * @param resourceId The userfriendly error message resource
     */
    private fun onError(errorCode: Int, resourceId: Int) {
        // Drops the error when the fragment is detached or its activity is finishing;
        // requireActivity is reached only after the null check.
        if (activity == null || requireActivity().isFinishing) return
        cameraFragmentCallback?.onError(TorriTecError(errorCode, requireActivity().getString(resourceId)))
    }

    /**
     * Set whether the camera should connect automatically
     * @param autoConnect True if auto connect should work, otherwise false
     */
    fun setAutoConnect(autoConnect: Boolean) {
        this.isAutoConnect = autoConnect
    }

    /**
     * This method returns the [DeviceInfo] of the current camera
     */
    val deviceInfo: DeviceInfo?
        get() = cameraFragment?.deviceInfo

    /**
     * Set whether the camera should work in HDR mode
     */
    fun setHdrEnabled(hdrEnabled: Boolean) {
        // Stored first so later children inherit it, then forwarded to the current child if one
        // exists.
        isHdrEnabled = hdrEnabled
        cameraFragment?.hdrEnabled = isHdrEnabled
    }

    companion object {
        /**
         * Milliseconds, as taken by View.postDelayed.
         */
        private const val WIFI_AUTO_SCAN_DELAY = 5000L

        /**
         * Argument keys; camera addresses use the SphericalCamera toString names as keys, so these
         * must not equal any of those names.
         */
        const val ARG_IMAGE_SIZE = "imagesize"
        const val ARG_TEMP_DIR = "temp_directory"

        /**
         * This method is used to create a new fragment instance
         * @param imageSize The size of the image to be taken
         * @param tempDir Path to the temporary directory to use
         * @param ipAddresses Pairs of camera and IP address
         */
        @JvmStatic
        fun newInstance(
            imageSize: ImageSize,
            tempDir: String,
            vararg ipAddresses: Pair<Any, Any>
        ): SphericalCameraManagerFragment {
            // Both sides of each pair are turned into strings with toString; only keys equal to a
            // SphericalCamera entry's toString are read back in onCreate, and others are ignored.
            val b = Bundle()
            b.putSerializable(ARG_IMAGE_SIZE, imageSize)
            b.putSerializable(ARG_TEMP_DIR, tempDir)
            for (addr in ipAddresses) {
                b.putSerializable(addr.first.toString(), addr.second.toString())
            }
            return SphericalCameraManagerFragment().apply {
                arguments = b
            }
        }
    }
}
