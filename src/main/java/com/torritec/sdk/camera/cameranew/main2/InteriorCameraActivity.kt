package com.torritec.sdk.camera.cameranew.main2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.InteriorCameraActivityViewModel
import com.torritec.sdk.common.model.CaptureMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Camera screen for the interior: photos of the interior positions and the interior pano (the
 * spherical mode, through the phone or a 360 camera). A user tag starts a new interior pano asset
 * under that name.
 */
class InteriorCameraActivity : CameraActivity(), KoinComponent {

    companion object {
        const val EXTRA_USER_INTERIOR_TAG = "user_tag"

        @JvmStatic
        fun getStartIntent(parent: Activity, vinStock: String, position: Int): Intent =
            getStartIntent(parent, InteriorCameraActivity::class.java, vinStock, position)

        @JvmStatic
        fun getStartIntent(parent: Activity, vinStock: String, position: Int, userInteriorTag: String?): Intent =
            getStartIntent(parent, InteriorCameraActivity::class.java, vinStock, position)
                .putExtra(EXTRA_USER_INTERIOR_TAG, userInteriorTag)

        @JvmStatic
        fun getStartIntent(parent: Activity, vinStock: String, position: Int, captureMode: CaptureMode): Intent =
            getStartIntent(parent, InteriorCameraActivity::class.java, vinStock, position, captureMode)
    }

    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    override fun createViewModelInstance(): CameraActivityViewModel =
        getViewModel<InteriorCameraActivityViewModel> {
            parametersOf(intent.getStringExtra(EXTRA_USER_INTERIOR_TAG))
        }

    override fun onCapturePause() {}

    override fun onCaptureResume() {}

    override fun onCaptureStart() {
        viewModelInstance.playSoundIfApplicable(0)
    }

    override fun onCaptureStop() {}

    /**
     * No asset controls: the screen is opened on one interior position (or the pano) at a time, and
     * the close-up controls show a tag, which interior positions don't have.
     */
    override fun getAssetControls(captureMode: CaptureMode): AssetControls? = null

    override fun setCaptureModeSelectorBackgroundColor() {
        val color = when (viewModelInstance.currentCaptureMode) {
            CaptureMode.MODE_PHOTO ->
                if (getString(R.string.pref_aspect_ratio_16_9) == viewModelInstance.photoSettings.photoAspectRatio) {
                    ContextCompat.getColor(this, R.color.transparent_dark_gray)
                } else {
                    Color.BLACK
                }

            else -> Color.TRANSPARENT
        }
        captureModeSelector?.setBackgroundColor(color)
    }
}
