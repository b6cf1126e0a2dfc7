/*
 * Runs a 360-degree camera screen that joins a camera's Wi-Fi through a version-specific helper,
 * waits for a Wi-Fi network to become available, binds the process to it and then embeds a child
 * camera fragment chosen by which camera network is connected. onCreate reads the image size, temp
 * directory and one IP string per camera from the arguments that newInstance built. onResume
 * starts the preview and onStop stops it, and previewStarted keeps repeated resumes from
 * reconnecting. The callback and HDR settings are held here and copied into the child when it is
 * created.
 */
package com.torritec.sdk.camera360

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torritec.sdk.camera2.CameraFragment
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.model.ImageSize
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode

import java.io.File
import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

@Suppress(
  "UNCHECKED_CAST",
  "CallToStringConcatCanBeReplacedByOperator"
)
class SphericalCameraManagerFragment : Fragment(),
  CameraFragment {

  companion object {
    /**
     * Each pair's first element, as a string, becomes an argument key, and onCreate looks keys up
     * by SphericalCamera.toString(), so keys must stringify to a camera's name to be found. The
     * initializer is set on the instance, not put in the Bundle.
     */
    @JvmStatic
    fun newInstance(
      imageSize: ImageSize,
      tempDir: String,
      instaSdkInitializer: InstaSdkInitializer,
      vararg ipAddresses: Pair<Any, Any>
    ): SphericalCameraManagerFragment {
      val args = Bundle()
      args.putSerializable(ARG_IMAGE_SIZE, imageSize)
      args.putSerializable(ARG_TEMP_DIR, tempDir)
      for ((first, second) in ipAddresses) {
        args.putSerializable(first.toString(), second.toString())
      }
      val fragment = SphericalCameraManagerFragment()
      fragment.arguments = args
      fragment.instaSdkInitializer = instaSdkInitializer
      return fragment
    }

    /**
     * Keys of the HDR JSON sent to an Insta360 child, shaped as {"exposureBracket": {"shots": n,
     * "increment": m}}.
     */
    private const val EXPOSURE_BRACKET = "exposureBracket"
    private const val SHOTS = "shots"
    private const val INCREMENT = "increment"

    const val ARG_TEMP_DIR = "temp_directory"
    const val ARG_IMAGE_SIZE = "imagesize"
  }

  /**
   * Null until a camera network is recognised in onAvailable, and reset to null at the start of
   * each setup.
   */
  private var cameraFragment: OpenSphericalCameraFragment? = null
  private lateinit var wiFiConnectionHelper: WiFiConnectionHelperBase

  private var previewStarted: Boolean = false

  private var callback: CameraFragment.Callback? = null

  private lateinit var ipAddresses: MutableMap<SphericalCamera, String>
  private var tempDir: String? = null
  private var cameraImageSize: ImageSize? = null
  private var instaSdkInitializer: InstaSdkInitializer? = null

  /**
   * -1 means unset, and both values must be set before a bracket is built, e.g.
   * setHdrOptionExposureBracketValues(3, 2) yields {"shots":3,"increment":2}.
   */
  private var ebShots = -1
  private var ebIncrement = -1
  private var isHdrEnabled = false
  private var hdrOptions: JSONObject? = null
  private var isAutoConnect = false

  private lateinit var connectivityManager: ConnectivityManager
  private var wifiAvailabilityCallback: ConnectivityManager.NetworkCallback? = null
  private var progressDialog: AlertDialog? = null

  /**
   * Forwards the helper's log messages to the callback; onCreate attaches it only to the API 29+
   * helper.
   */
  private val wifiConnectionListener =
    WiFiConnectionHelperBase.Listener { message -> callback?.log(message) }

  /**
   * Returns null while either bracket value is still -1, so the caller then skips setting HDR
   * options.
   */
  private fun getHdrOptionExposureBracket(): JSONObject? {
    if (ebShots != -1 && ebIncrement != -1) {
      try {
        val exposureBracket = JSONObject()
        exposureBracket.put(SHOTS, ebShots)
        exposureBracket.put(INCREMENT, ebIncrement)
        return exposureBracket
      } catch (ignored: JSONException) {
        log(ignored.message ?: "")
      }
    }
    return null
  }

  private fun log(msg: String) {
    callback?.log(msg)
  }

  private fun onError(
    errorCode: Int,
    errorStringResourceId: Int
  ) {
    // The activity == null check runs first because requireActivity() throws when the fragment is
    // detached.
    if (activity == null || requireActivity().isFinishing) {
      return
    }
    callback?.onError(TorriTecError(errorCode, requireActivity().getString(errorStringResourceId)))
  }

  /**
   * Runs only after the helper reports a connection, and listens for any network with Wi-Fi
   * transport.
   */
  private fun setupNetworkAndStartPreview() {
    log("setupNetworkAndStartPreview()")

    connectivityManager =
      requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val request = NetworkRequest
      .Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .build()
    wifiAvailabilityCallback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        log("wifiAvailabilityCallback() onAvailable() " + network)
        // Network callbacks arrive off the main thread, so the setup and fragment transaction are
        // posted to the main looper.
        Handler(Looper.getMainLooper()).post {
        // Unregistering and clearing the field makes only the first posted onAvailable do setup,
        // and later posts find null and return.
        val callback = wifiAvailabilityCallback
        if (callback != null) {
          log("wifiAvailabilityCallback != null")
          try {
            connectivityManager.unregisterNetworkCallback(callback)
            wifiAvailabilityCallback = null
            // Sends the process's traffic over this Wi-Fi network so the camera IP addresses are
            // reached through it; onDestroy undoes this.
            connectivityManager.bindProcessToNetwork(network)

            if (!isAdded) {
              log("fragment not added")
              onError(TorriTecErrorCode.CAMERA360_ERROR, R.string.error_camera_configuration)
              return@post
            }

            // Only the One R path keeps files on the camera after download, while the Theta and
            // One X paths delete them.
            var deleteImageAfterDownload = true
            cameraFragment = null
            // Checks run Theta, then One X, then One R; if none matches, cameraFragment stays null
            // and nothing is embedded.
            if (wiFiConnectionHelper.isConnectedToAThetaWifi) {
              val ipAddress: String? = ipAddresses[SphericalCamera.RICOH_THETA]
              cameraFragment =
                Ricoh360Fragment.newInstance(ipAddress, cameraImageSize, tempDir)
            } else if (wiFiConnectionHelper.isConnectedToAOneXWifi) {
              if (instaSdkInitializer != null) {
                instaSdkInitializer!!.initInstaSdkIfNeeded(activity?.application)
              }
              cameraFragment = Insta360Fragment.newInstance(
                ipAddresses[SphericalCamera.INSTA360_ONE],
                cameraImageSize, tempDir
              )
            } else if (wiFiConnectionHelper.isConnectedToAOneRWifi) {
              if (instaSdkInitializer != null) {
                instaSdkInitializer!!.initInstaSdkIfNeeded(activity?.application)
              }
              deleteImageAfterDownload = false
              cameraFragment = Insta360Fragment.newInstance(
                ipAddresses[SphericalCamera.INSTA360_ONE],
                cameraImageSize, tempDir
              )
            }

            cameraFragment?.let {
              it.setDeleteFileAfterDownload(deleteImageAfterDownload)
              this@SphericalCameraManagerFragment.callback?.let { cb -> it.setCallback(cb) }
              it.setHdrEnabled(isHdrEnabled)
              // The exposure bracket is applied only to Insta360 children, and only when both
              // bracket values were set.
              if (it is Insta360Fragment) {
                val exposureBracket = getHdrOptionExposureBracket()
                if (exposureBracket != null) {
                  try {
                    val hdrOptions = JSONObject()
                    hdrOptions.put(EXPOSURE_BRACKET, exposureBracket)
                    it.setHdrOptions(hdrOptions)
                  } catch (e: JSONException) {
                    log(e.message ?: "")
                    onError(TorriTecErrorCode.JSON_SYNTAX_ERROR, R.string.error_camera_configuration)
                  }
                }

              }

              // Committing after state is saved would throw, so the child is not embedded in that
              // case.
              if (!childFragmentManager.isDestroyed && !childFragmentManager.isStateSaved) {
                childFragmentManager
                  .beginTransaction()
                  .replace(R.id.camera_fragment, it)
                  .commit()
              }
            }
          } catch (t: Throwable) {
            // Any failure during setup, including an unregister failure, is reported as a
            // configuration error.
            log(t.message ?: "")
            onError(TorriTecErrorCode.CAMERA360_ERROR, R.string.error_camera_configuration)
          }
        }
        }
      }

      override fun onLost(network: Network) {
        log("wifiAvailabilityCallback onLost() " + network)
        // Unregisters so that a later availability of this or another Wi-Fi network does not
        // trigger setup.
        connectivityManager.unregisterNetworkCallback(this)
      }
    }
    connectivityManager.registerNetworkCallback(request, wifiAvailabilityCallback!!)
  }

  private fun startPreview() {
    log("SphericalCameraManagerFragment startPreview()")
    // Cleared again in stopPreview, so a stop and resume cycle connects anew.
    if (previewStarted) {
      return
    }
    previewStarted = true
    wiFiConnectionHelper.connect(isAutoConnect, object :
      WiFiConnectionHelperBase.ConnectionCallback {
      override fun onConnected() {
        log("onConnected()")
        if (isAdded) {
          ViewUtil.goFullScreen(requireActivity().window)
          setupNetworkAndStartPreview()
        }
      }

      override fun onDisconnected() {
        log("onDisconnected()")
        if (isAdded) {
          ViewUtil.goFullScreen(requireActivity().window)
        }
      }

      override fun onError(error: TorriTecError) {
        log("onError() " + error.message)
        if (isAdded) {
          ViewUtil.goFullScreen(requireActivity().window)
        }
      }
    }, childFragmentManager)
  }

  /**
   * Reports the camera as not ready, disconnects, and unregisters a still-pending availability
   * callback so a late onAvailable cannot embed a child after stop.
   */
  private fun stopPreview() {
    previewStarted = false
    callback?.onCameraReady(null, false)
    wiFiConnectionHelper.disconnect()
    if (progressDialog != null) {
      progressDialog!!.dismiss()
      progressDialog = null
    }
    if (wifiAvailabilityCallback != null) {
      connectivityManager.unregisterNetworkCallback(wifiAvailabilityCallback!!)
    }
    wifiAvailabilityCallback = null
  }

  override fun getFragment(): Fragment {
    return this
  }

  /**
   * Null until a child camera fragment has been created.
   */
  val deviceInfo: DeviceInfo?
    get() = if (cameraFragment != null) {
      cameraFragment!!.deviceInfo
    } else {
      null
    }

  val isShowingDialog: Boolean
    get() = progressDialog != null && progressDialog!!.isShowing

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both values are required; newInstance always supplies them, so these throw only for
    // arguments built some other way.
    tempDir =
      requireArguments().getString(ARG_TEMP_DIR) ?: throw IllegalArgumentException("Temp directory must be provided!")
    cameraImageSize =
      requireArguments().getSerializable(ARG_IMAGE_SIZE) as ImageSize? ?: throw IllegalArgumentException("Camera image size must be provided!")

    // A missing address becomes an empty string, so each SphericalCamera value gets an entry.
    ipAddresses = LinkedHashMap()
    for (camera in SphericalCamera.values()) {
      ipAddresses[camera] =
        requireArguments().getString(camera.toString()) ?: ""
    }
    if (ipAddresses.isEmpty()) throw IllegalArgumentException("Camera IP addresses must be provided!")

    // Android Q and above get the API 29 helper with the log listener, and older versions get the
    // legacy helper without one.
    wiFiConnectionHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Api29WifiConnectionHelper(activity).apply {
        setListener(wifiConnectionListener)
      }
    } else {
      LegacyWiFiConnectionHelper(activity)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_manager, container, false)

  override fun onDestroy() {
    // Clears the process-wide network binding set in onAvailable, so traffic returns to the system
    // default.
    ConnectivityManager.setProcessDefaultNetwork(null)
    wiFiConnectionHelper.disconnect()
    super.onDestroy()
  }

  override fun onResume() {
    log("SphericalCameraManagerFragment onResume()")
    super.onResume()
    // While the helper's dialog is showing, neither full screen nor preview start happens on this
    // resume.
    if (!wiFiConnectionHelper.isShowingDialog) {
      ViewUtil.goFullScreen(requireActivity().window)
      startPreview()
    }
  }

  override fun onStop() {
    log("SphericalCameraManagerFragment onStop()")
    stopPreview()
    super.onStop()
  }

  /**
   * Does nothing, since the camera is chosen by the connected Wi-Fi network rather than by an id.
   */
  override fun openCamera(cameraId: String) = Unit

  fun setAutoConnect(bAutoConnect: Boolean) {
    isAutoConnect = bAutoConnect
  }

  override fun setCallback(callback: CameraFragment.Callback) {
    this.callback = callback
  }

  /**
   * Stored for children created later and also pushed to the current child if one exists.
   */
  fun setHdrEnabled(isHdrEnabled: Boolean) {
    this.isHdrEnabled = isHdrEnabled
    cameraFragment?.let {
      cameraFragment?.setHdrEnabled(isHdrEnabled)
    }
  }

  /**
   * Read only when a child is created in onAvailable, so values set afterwards do not reach an
   * existing child.
   */
  fun setHdrOptionExposureBracketValues(shots: Int, increment: Int) {
    this.ebShots = shots
    this.ebIncrement = increment
  }

  /**
   * Forwarded to the current child only when one exists.
   */
  fun setHdrOptions(hdrOptions: JSONObject?) {
    this.hdrOptions = hdrOptions
    cameraFragment?.setHdrOptions(hdrOptions)
  }

  override fun setPreferredDeviceCameras(deviceCameras: Map<String, String>) = Unit

  /**
   * Does nothing until a child camera fragment exists.
   */
  fun takePicture(imageFile: File) {
    cameraFragment?.takePicture(imageFile)
  }
}
