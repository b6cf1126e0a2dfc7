/*
 * Hosts the 360-degree vehicle capture flow and launches the camera SDK's capture screens.
 * onCreate copies launch extras into public fields and shows NavGraphVision inside the app theme,
 * with the tracking view model provided to every composable below it. Callers invoke
 * showCameraSDKDalmedor with an asset type, mode ordinal, VIN and index. It stores a callback,
 * picks the exterior, interior or closeup camera activity and starts it for a result.
 * onActivityResult then runs that callback once and clears it, so the callback field is the only
 * state shared between launch and return.
 */
package br.com.brabeza.cockpit.vision360.view.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.navigation.NavGraphVision
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.design.core.ui.theme.WMTheme
import com.torritec.sdk.camera.SdkHelper
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.cameranew.main2.CloseupCameraActivity
import com.torritec.sdk.camera.cameranew.main2.ExteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.InteriorCameraActivity
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class Vision360Activity : Hilt_Vision360Activity() {

    /**
     * Scoped to this activity by the viewModels delegate, so the same instance survives
     * configuration changes and is what LocalTrackingComposition hands to the navigation graph.
     */
    private val trackingViewModel: TrackingViewModel by viewModels()

    /**
     * Each field stays null when its string extra is absent, because the let blocks below only
     * assign non-null extras.
     */
    var vehicle: Long? = null
    var publishId: String? = null
    var hashId: String? = null
    var startDestination: String? = null
    var nextDestination: String? = null
    var actionType: Vision360ActionType? = null
    var vehicleBrand: String? = null
    var vehicleType: Long? = null
    /**
     * Set by showCameraSDKDalmedor and consumed in onActivityResult; holds at most one pending
     * callback, so a second launch before a result replaces the first.
     */
    var listenerResult: (() -> Unit)? = null

    @Inject
    lateinit var buildConstants: BuildConstants

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLongExtra returns the given default when the extra is missing, so vehicle is 0 rather
        // than null in that case.
        vehicle = intent.getLongExtra(
            "V360_VEHICLE_ID",
            0
        )
        intent?.getStringExtra("EXTRA_V360_PUBLISH_ID")?.let {
            publishId = it
        }

        intent?.getStringExtra("EXTRA_V360_HASH_ID")?.let {
            hashId = it
        }

        intent?.getStringExtra("EXTRA_V360_HOME_ROUTE")?.let {
            startDestination = it
        }

        intent?.getStringExtra("EXTRA_V360_ACTION_ROUTE")?.let {
            nextDestination = it
        }

        intent?.getStringExtra("EXTRA_360_ACTION_TYPE")?.let {
            // Matches the extra against enum constant names exactly, so an unknown or differently
            // cased value leaves actionType null instead of throwing as valueOf would.
            actionType = Vision360ActionType.values().firstOrNull { type -> type.name == it }
        }

        intent?.getStringExtra("EXTRA_V360_VEHICLE_BRAND")?.let {
            vehicleBrand = it
        }

        // Defaults to 1 when the extra is absent.
        vehicleType = intent.getLongExtra("EXTRA_V360_VEHICLE_TYPE", 1)

        setContent {
            WMTheme {
                // Descendants of NavGraphVision read the tracking view model from this composition
                // local instead of receiving it as a parameter.
                CompositionLocalProvider(LocalTrackingComposition provides trackingViewModel) {
                    NavGraphVision(
                        startDestination = startDestination,
                        nextDestination = nextDestination
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 560 is the request code passed to every startActivityForResult in showCameraSDKDalmedor, so
        // any camera screen returning here fires the stored callback once.
        if (requestCode == 560) {
            listenerResult?.invoke()
            listenerResult = null
        }
    }

    fun showCameraSDKDalmedor(
        captureType: CaptureType, modeOrdinal: Int, vin: String, index: Int, listenerResult: (() -> Unit)?
    ) {
        // Maps the ordinal back to a CaptureMode; any ordinal not among these four falls back to
        // video, so an out-of-range value such as -1 opens a video capture.
        val modeCapture = when (modeOrdinal) {
            CaptureMode.MODE_PHOTO.ordinal -> CaptureMode.MODE_PHOTO
            CaptureMode.MODE_VIDEO.ordinal -> CaptureMode.MODE_VIDEO
            CaptureMode.MODE_SPHERICAL.ordinal -> CaptureMode.MODE_SPHERICAL
            CaptureMode.MODE_DAMAGE.ordinal -> CaptureMode.MODE_DAMAGE
            else -> CaptureMode.MODE_VIDEO
        }
        // Stored before launching; every camera branch starts with code 560, so this callback
        // fires when the camera screen returns.
        this.listenerResult = listenerResult
        // For any asset type other than exterior, interior or closeup, nothing is launched.
        when (captureType.assetType) {
            Asset.Type.EXTERIOR -> {
                try {
                    val cameraManager = TorriTecCameraSdk.getInstance().cameraManager
                    when (modeCapture) {
                        CaptureMode.MODE_PHOTO -> {
                            // The exterior photo and video branches pass the asset's indexInType
                            // from the validated result, not the caller's index, to the camera
                            // screen.
                            val vinStockId = SdkHelper.validateVinStockParam(vin)
                            val exteriorAsset = SdkHelper.validateIndexParam(
                                vinStockId,
                                Asset.Type.EXTERIOR,
                                index
                            )
                            startActivityForResult(
                                ExteriorCameraActivity.getStartIntent(
                                    this, vin, exteriorAsset.indexInType, CaptureMode.MODE_PHOTO
                                ), 560
                            )
                        }
                        CaptureMode.MODE_VIDEO -> {
                            val vinStockId = SdkHelper.validateVinStockParam(vin)
                            val exteriorAsset = SdkHelper.validateIndexParam(
                                vinStockId,
                                Asset.Type.EXTERIOR,
                                index
                            )
                            startActivityForResult(
                                ExteriorCameraActivity.getStartIntent(
                                    this, vin, exteriorAsset.indexInType, CaptureMode.MODE_VIDEO
                                ), 560
                            )
                        }
                        else -> {
                            // Modes other than photo and video, such as spherical or damage, are
                            // started with the raw index, checked as the camera manager did.
                            SdkHelper.validateIndexParam(SdkHelper.validateVinStockParam(vin), Asset.Type.EXTERIOR, index)
                            startActivityForResult(
                                ExteriorCameraActivity.getStartIntent(
                                    this, vin, index, modeCapture
                                ), 560
                            )
                        }
                    }
                } catch (e: Throwable) {
                    Log.e(
                        "startExteriorCameraActivity",
                        e.message.toString()
                    )
                }
            }
            Asset.Type.INTERIOR -> {
                try {
                    val manager = TorriTecCameraSdk.getInstance().cameraManager

                    // Labels are switched off on the shared camera settings before each interior
                    // launch; the interior screen receives neither the capture mode nor a
                    // validated index.
                    manager.cameraSettings.setInteriorLabelsVisible(false)
                    startActivityForResult(InteriorCameraActivity.getStartIntent(this, vin, index), 560)
                } catch (e: Throwable) {
                    Log.e("startInteriorCameraActivity", e.message.toString())
                }
            }
            Asset.Type.CLOSEUP -> {
                try {
                    val cameraManager = TorriTecCameraSdk.getInstance().cameraManager
                    when (modeCapture) {
                        // Damage closeups skip VIN and index validation entirely and start with
                        // the raw index.
                        CaptureMode.MODE_DAMAGE -> {
                            startActivityForResult(
                                CloseupCameraActivity.getStartIntent(
                                    this, vin, index, null, CaptureMode.MODE_DAMAGE
                                ), 560
                            )
                        }
                        CaptureMode.MODE_PHOTO -> {
                            val vinStockId = SdkHelper.validateVinStockParam(vin)
                            val closeupAsset = SdkHelper.validateIndexParam(
                                vinStockId,
                                Asset.Type.CLOSEUP,
                                index
                            )
                            startActivityForResult(
                                CloseupCameraActivity.getStartIntent(
                                    this, vin, closeupAsset.indexInType, null, CaptureMode.MODE_PHOTO
                                ), 560
                            )
                        }
                        else -> {
                            // Video and spherical closeups are started with the raw index,
                            // checked as the camera manager did.
                            SdkHelper.validateIndexParam(SdkHelper.validateVinStockParam(vin), Asset.Type.CLOSEUP, index)
                            startActivityForResult(
                                CloseupCameraActivity.getStartIntent(
                                    this, vin, index, null, modeCapture
                                ), 560
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Logged at info level under its own tag, unlike the exterior and interior
                    // failures, which use error level.
                    Log.i("error - startCloseupCameraActivity", e.message.toString())
                }
            }
            else -> {

            }
        }
    }

}
