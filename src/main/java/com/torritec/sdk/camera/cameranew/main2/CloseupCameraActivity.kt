/*
 * Runs the camera in closeup mode on top of CameraActivity. The start intents add a user closeup
 * tag, which is passed to the closeup view model when it is created from the SDK's own Koin
 * container. The capture mode selector is laid out in reverse. Each asset controls fragment
 * reports the chosen asset's index to the view model. The activity keeps the latest fragment so
 * selector background colors can be copied to it.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.camera.cameranew.assetcontrols.CloseupAssetControls
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CloseupCameraActivityViewModel
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.common.model.CaptureMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class CloseupCameraActivity : CameraActivity(), KoinComponent {

    companion object {
        val EXTRA_USER_CLOSEUP_TAG = "user_tag"

        @JvmStatic
        fun getStartIntent(parent: Activity, vinStock: String, position: Int, userCloseupTag: String?): Intent =
            getStartIntent(parent, CloseupCameraActivity::class.java, vinStock, position)
                .putExtra(EXTRA_USER_CLOSEUP_TAG, userCloseupTag)

        @JvmStatic
        fun getStartIntent(parent: Activity, vinStock: String, position: Int,
                           userCloseupTag: String?, captureMode: CaptureMode)
        : Intent =
            getStartIntent(parent, CloseupCameraActivity::class.java, vinStock,
                position, captureMode)
                .putExtra(EXTRA_USER_CLOSEUP_TAG, userCloseupTag)
    }

    private var closeUpFragment: CloseupAssetControls? = null

    /**
     * Makes the Koin getViewModel call below resolve from the SDK's container.
     */
    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after the base class has run onCreate, and skipped when there is no layout
        // manager.
        captureModesLinearLayoutManager?.reverseLayout = true
    }

    override fun createViewModelInstance(): CameraActivityViewModel =
        getViewModel<CloseupCameraActivityViewModel> {
            // The tag is null when the intent has no such extra.
            parametersOf(intent.getStringExtra(EXTRA_USER_CLOSEUP_TAG))
        }

    override fun onCapturePause() {}

    override fun onCaptureResume() {}

    override fun onCaptureStart() {
        viewModelInstance.playSoundIfApplicable(0)
    }

    override fun onCaptureStop() {}

    override fun getAssetControls(captureMode: CaptureMode): AssetControls {
        return CloseupAssetControls.newInstance().apply {
            // A null asset is ignored, and any other asset passes its index within its type to the
            // view model.
            setCallback { asset ->
                asset?.let {
                    viewModelInstance.setCurrentAssetIdxTwo(it.indexInType)
                }
            }
            // Replaced on every call, so only the most recently created fragment gets color
            // updates.
            closeUpFragment = this
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request 2222 with a result code of 90 or more is handled here; 101 and above closes the camera
        if (requestCode == RQ_MEDIA_PREVIEW && resultCode >= MediaPreviewHelper.RESULT_ACCEPT_DAMAGE_NEW) {
            // Results at or above RESULT_ACCEPT_DAMAGE_NEW but below RESULT_ACCEPT_DAMAGE_MODIFIED
            // are consumed without closing and never reach the base handler.
            if (resultCode >= MediaPreviewHelper.RESULT_ACCEPT_DAMAGE_MODIFIED) {
                finish()
            }
        } else {
            // Other requests, and media preview results below RESULT_ACCEPT_DAMAGE_NEW, go to the
            // base class.
            super.handleActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onInfoButtonClicked() {
        findViewById<ImageView?>(R.id.button_info)?.let {
            it.isSelected = !it.isSelected
        }
        (viewModelInstance as CloseupCameraActivityViewModel).onInfoButtonClick()
    }

    override fun setCaptureModeSelectorBackgroundColor() {
        // Photo and damage modes use translucent gray only at a 16:9 aspect ratio, so MODE_PHOTO
        // at another ratio gets solid black; video is always translucent gray and other modes are
        // transparent.
        val color = when (viewModelInstance.currentCaptureMode) {
            CaptureMode.MODE_DAMAGE, CaptureMode.MODE_PHOTO -> {
                if (getString(R.string.pref_aspect_ratio_16_9) ==
                    viewModelInstance.photoSettings.photoAspectRatio) {
                    ContextCompat.getColor(this, R.color.transparent_dark_gray)
                } else {
                    Color.BLACK
                }
            }

            CaptureMode.MODE_VIDEO -> ContextCompat.getColor(this, R.color.transparent_dark_gray)

            else -> Color.TRANSPARENT
        }

        captureModeSelector?.setBackgroundColor(color)
        // Gives the closeup controls the same color so they match the selector.
        closeUpFragment?.updateBackgroundColor(color)
    }
}
