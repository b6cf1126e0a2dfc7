/*
 * Video variant of the camera screen: it swaps in the video view model from the SDK Koin context,
 * a transparent mode selector and the video info fragment. It also maps capture lifecycle events
 * to sounds. Start and resume pass one sound id, while pause and stop pass another, so matching
 * events sound alike. No asset controls are offered for any capture mode. The start intent is
 * built by the shared CameraActivity helper with this class as the target.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.VideoCameraActivityViewModel
import com.torritec.sdk.common.model.CaptureMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class VideoCameraActivity : CameraActivity(), KoinComponent {
    override fun createViewModelInstance(): CameraActivityViewModel {
        return resolveViewModel(
            VideoCameraActivityViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    override fun setCaptureModeSelectorBackgroundColor() {
        val color = ContextCompat.getColor(this, R.color.transparent)
        captureModeSelector?.setBackgroundColor(color)
    }

    override fun getInfoDisplayFragment(): InfoDisplayFragment {
        return VideoInfoDisplayFragment()
    }

    override fun onCaptureStart() {
        // Whether a sound actually plays is left to the view model.
        viewModelInstance.playSoundIfApplicable(2)
    }

    override fun onCapturePause() {
        viewModelInstance.playSoundIfApplicable(3)
    }

    override fun onCaptureResume() {
        viewModelInstance.playSoundIfApplicable(2)
    }

    override fun onCaptureStop() {
        viewModelInstance.playSoundIfApplicable(3)
    }

    override fun getAssetControls(captureMode: CaptureMode): AssetControls? {
        // Every capture mode gets no asset controls on video capture.
        return null
    }

    companion object {
        @JvmStatic
        fun getStartIntent(
            parent: Activity,
            vinStock: String,
            cameraPermissionRequestCode: Int
        ): Intent {
            return CameraActivity.getStartIntent(
                parent,
                VideoCameraActivity::class.java,
                vinStock,
                cameraPermissionRequestCode
            )
        }
    }
}
