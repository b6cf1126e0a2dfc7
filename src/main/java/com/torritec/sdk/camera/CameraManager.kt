package com.torritec.sdk.camera

import android.app.Activity
import android.content.Context
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.camera.cameranew.main2.CloseupCameraActivity
import com.torritec.sdk.camera.cameranew.main2.ExteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.InteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.VideoCameraActivity
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.error.TorriTecError

class CameraManager(context: Context) {
    /**
     * Built during construction, so the SDK singleton must already hold account and spin managers
     * when a CameraManager is created.
     */
    val spinHelper: SpinHelper = SpinHelper(
        context,
        cameraSettings,
        TorriTecSdk.getInstance().accountManager,
        TorriTecSdk.getInstance().spinManager
    )

    /**
     * Read from the SDK on each access, so later changes to camera settings are seen.
     */
    val cameraSettings: PhotoSettings
        get() = TorriTecSdk.getInstance().cameraSettings
    // TODO: should we provide some failsafe mechanism to use default camera settings in case application
    // calls CameraManager() constructor before setting any custom camera settings?

    /**
     * Initiates exterior camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startExteriorCameraActivity(
        parentActivity: Activity,
        vinStock: String, assetIdxWithinType: Int, isMultiPart: Boolean = false
    ) {
        // Each start method validates before launching, so a bad vin/stock or index throws
        // TorriTecError and no activity starts.
        val spin = SdkHelper.validateVinStockParam(vinStock)
        // The asset returned by validation is not used; only the check matters.
        SdkHelper.validateIndexParam(spin, Asset.Type.EXTERIOR, assetIdxWithinType)
        parentActivity.startActivity(
            ExteriorCameraActivity.getStartIntent(
                parentActivity,
                vinStock,
                assetIdxWithinType,
                isMultiPart
            )
        )
    }

    /**
     * Initiates closeup camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startCloseupCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.CLOSEUP, assetIdxWithinType)
        // The null argument means no tag; the asset is chosen by index.
        parentActivity.startActivity(
            CloseupCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType, null
            )
        )
    }

    /**
     * Initiates closeup damage camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startCloseupDamageCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.CLOSEUP, assetIdxWithinType)
        parentActivity.startActivity(
            CloseupCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType, null,
                CaptureMode.MODE_DAMAGE
            )
        )
    }

    /**
     * Initiates closeup photo camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startCloseupPhotoCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.CLOSEUP, assetIdxWithinType)
        parentActivity.startActivity(
            CloseupCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType, null,
                CaptureMode.MODE_PHOTO
            )
        )
    }

    /**
     * Initiates exterior photo camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startExteriorPhotoCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.EXTERIOR, assetIdxWithinType)
        parentActivity.startActivity(
            ExteriorCameraActivity.getStartIntent(
                parentActivity,
                vinStock,
                assetIdxWithinType,
                CaptureMode.MODE_PHOTO
            )
        )
    }

    /**
     * Initiates exterior video camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startExteriorVideoCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.EXTERIOR, assetIdxWithinType)
        parentActivity.startActivity(
            ExteriorCameraActivity.getStartIntent(
                parentActivity,
                vinStock,
                assetIdxWithinType,
                CaptureMode.MODE_VIDEO
            )
        )
    }

    /**
     * Initiates interior camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startInteriorCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        tag: String
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateTagParam(tag)
        // The first interior asset whose tag equals the given tag decides the index; duplicates
        // after it are ignored.
        val interiorAssets = spin.getAssetsByType(Asset.Type.INTERIOR)
        for (interiorAsset in interiorAssets) {
            if (tag == interiorAsset.tag) {
                parentActivity.startActivity(
                    InteriorCameraActivity.getStartIntent(
                        parentActivity, vinStock, interiorAsset.indexInType
                    )
                )
                return
            }
        }

        // Tag not found, start interior camera activity with the tag
        parentActivity.startActivity(
            InteriorCameraActivity.getStartIntent(
                parentActivity, vinStock, -1, tag
            )
        )
    }

    /**
     * Initiates interior 360 camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startInteriorPano360CameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        // The index must belong to an existing interior asset, so a new 360 asset cannot be
        // started from here.
        SdkHelper.validateIndexParam(spin, Asset.Type.INTERIOR, assetIdxWithinType)
        parentActivity.startActivity(
            InteriorCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType,
                CaptureMode.MODE_SPHERICAL
            )
        )
    }

    /**
     * Initiates interior photo camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startInteriorPhotoCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.INTERIOR, assetIdxWithinType)
        parentActivity.startActivity(
            InteriorCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType, CaptureMode.MODE_PHOTO
            )
        )
    }

    /**
     * Initiates video camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startVideoCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        // Validated against VIDEO assets, while startExteriorVideoCameraActivity checks EXTERIOR
        // ones.
        SdkHelper.validateIndexParam(spin, Asset.Type.VIDEO, assetIdxWithinType)
        parentActivity.startActivity(
            VideoCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType
            )
        )
    }

    /**
     * Initiates closeup camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startCloseupCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        closeupTag: String
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateTagParam(closeupTag)
        val closeupAssets = spin.getAssetsByType(Asset.Type.CLOSEUP)
        // Tag matching is exact and case-sensitive; the first match wins.
        for (closeupAsset in closeupAssets) {
            if (closeupAsset.tag == closeupTag) {
                parentActivity.startActivity(
                    CloseupCameraActivity.getStartIntent(
                        parentActivity, vinStock, closeupAsset.indexInType, null
                    )
                )
                return
            }
        }

        // Tag not found, start closeup camera activity with closeupTag
        parentActivity.startActivity(
            CloseupCameraActivity.getStartIntent(
                parentActivity, vinStock, -1, closeupTag
            )
        )
    }

    /**
     * Initiates interior camera activity
     *
     * @param parentActivity Activity that starts the camera activity
     * @param vinStock Valid vin or stocknumber string.
     */
    @Throws(TorriTecError::class)
    fun startInteriorCameraActivity(
        parentActivity: Activity,
        vinStock: String,
        assetIdxWithinType: Int
    ) {
        val spin = SdkHelper.validateVinStockParam(vinStock)
        SdkHelper.validateIndexParam(spin, Asset.Type.INTERIOR, assetIdxWithinType)
        parentActivity.startActivity(
            InteriorCameraActivity.getStartIntent(
                parentActivity, vinStock, assetIdxWithinType
            )
        )
    }

}
