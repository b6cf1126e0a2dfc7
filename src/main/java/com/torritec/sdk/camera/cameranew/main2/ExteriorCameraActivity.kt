/*
 * Runs the camera screen for exterior photos and videos, building on the shared camera activity
 * flow. Once the view model is prepared it optionally shows a door-state asset group header, then
 * either prompts to clean up another capture mode or shows the tutorial. Live data from the view
 * model drives relaunching this activity at the next asset group, opening the start-position
 * screen when capture completes, and showing the tutorial. That screen's result ends this
 * activity. Capture events only ask the view model to play the matching camera sound.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat

import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetGroupFragment
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.ExteriorCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.overlay.WalkaroundOverlayFragment
import com.torritec.sdk.common.model.CaptureMode
import android.media.MediaActionSound
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Implementation of [CameraActivity] that supports only taking exterior photos/videos.
 */
class ExteriorCameraActivity : CameraActivity(), KoinComponent {
    companion object {
        /** Request code for starting exterior start position activity */
        private const val CAPTURE_COMPLETE = 145

        /**
         * Gets the start intent for exterior camera.
         *
         * @param parent the parent calling activity
         * @param vinStock  the vinStock
         * @param initialAngle the initial angle
         * @return the intent
         */
        @JvmStatic
        fun getStartIntent(
            parent: Activity,
            vinStock: String,
            initialAngle: Int,
            showTutorial: Boolean
        ): Intent {
            // Adds the tutorial flag on top of the base camera intent; this overload passes no
            // capture mode.
            return CameraActivity.getStartIntent(parent, ExteriorCameraActivity::class.java, vinStock, initialAngle)
                .putExtra("show_tutorial", showTutorial)
        }

        @JvmStatic
        fun getStartIntent(
            parent: Activity,
            vinStock: String,
            initialAngle: Int,
            captureMode: CaptureMode
        ): Intent {
            return CameraActivity.getStartIntent(parent, ExteriorCameraActivity::class.java, vinStock, initialAngle, captureMode)
        }
    }

    /**
     * Resolves dependencies from the SDK's own Koin application instead of the global Koin
     * context.
     */
    override fun getKoin() = CameraSdkKoinContext.koinApp.koin

    /**
     * Throws ClassCastException if viewModelInstance is of any other type; createViewModelInstance
     * resolves this type.
     */
    private val exteriorViewModel: ExteriorCameraActivityViewModel
        get() = viewModelInstance as ExteriorCameraActivityViewModel
    /**
     * Assigned in onViewModelPrepared; setCaptureModeSelectorBackgroundColor reads it, so that
     * must run after the assignment or the access throws.
     */
    private lateinit var assetGroupFragment: AssetGroupFragment

    override fun getInfoDisplayFragment(): ExteriorInfoDisplayFragment {
        return ExteriorInfoDisplayFragment()
    }

    override fun onRegisterActivityLaunchers() {
        super.onRegisterActivityLaunchers()
        // Any result from the launched screen, including cancel, goes through handleActivityResult
        // and finishes this activity.
        registerActivityLauncher(CAPTURE_COMPLETE) { activityResult: ActivityResult ->
            handleActivityResult(CAPTURE_COMPLETE, activityResult.resultCode, activityResult.data)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CAPTURE_COMPLETE -> finish()
            else -> super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewModelPrepared(error: SdkError) {
        // The title reflects door state: the exterior index group shows the closed-doors title,
        // any other group or a null asset shows the open-doors title.
        val title = if (viewModelInstance.currentAsset?.group == Asset.EXTERIOR_INDEX_GROUP)
            getString(R.string.doors_closed_title)
        else
            getString(R.string.doors_open_title)
        // The fragment is always created because setCaptureModeSelectorBackgroundColor updates it,
        // but it is only placed on screen when the feature is on.
        assetGroupFragment = AssetGroupFragment.newInstance(title)
        if (exteriorViewModel.isButterflyFeatureEnabled) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.asset_controls_container, assetGroupFragment, null)
                .commitNow()
        }
        super.onViewModelPrepared(error)

        // A non-null action means another mode needs cleanup first; cancelling that prompt closes
        // the camera, and the tutorial check is skipped.
        val action = exteriorViewModel.requestOtherModeCleanup()
        if (action != null) {
            action.setOnCancelCallback(PromptedAction.OnCancelCallback { this.finish() })
            promptForAction(action)
        } else {
            exteriorViewModel.showTutorialIfNeeded(intent)
        }
    }

    override fun setCaptureModeSelectorBackgroundColor() {
        val color: Int = when (viewModelInstance.currentCaptureMode) {
            CaptureMode.MODE_VIDEO -> ContextCompat.getColor(this, R.color.transparent_dark_gray)
            // Photo and damage modes use the translucent gray only for a 16:9 aspect ratio;
            // otherwise they get opaque black, the ARGB value 0xFF000000.
            CaptureMode.MODE_PHOTO, CaptureMode.MODE_DAMAGE -> if (getString(R.string.pref_aspect_ratio_16_9) == viewModelInstance.photoSettings.photoAspectRatio) {
                ContextCompat.getColor(this, R.color.transparent_dark_gray)
            } else {
                -0x1000000
            }
            else -> 0
        }
        captureModeSelector?.setBackgroundColor(color)
        assetGroupFragment.updateBackgroundColor(color)
    }

    override fun getAssetControls(captureMode: CaptureMode): AssetControls? {
        return when (captureMode) {
            // Only photo mode gets controls, a walkaround overlay starting at the view model's
            // initial angle; every other mode returns null.
            CaptureMode.MODE_PHOTO -> {
                val walkAroundOverlayFragment = WalkaroundOverlayFragment.newInstance(
                    false, viewModelInstance.initialAngle
                )
                // A null asset from the overlay is ignored, leaving the current asset index
                // unchanged.
                walkAroundOverlayFragment.setCallback { asset: Asset? ->
                    if (asset != null) {
                        viewModelInstance.setCurrentAssetIdxTwo(asset.indexInType)
                    }
                }
                walkAroundOverlayFragment
            }
            else -> {
                null
            }
        }
    }

    public override fun createViewModelInstance(): CameraActivityViewModel {
        // Scopes the view model to this activity's ViewModelStore so it survives configuration
        // changes.
        return resolveViewModel(
            ExteriorCameraActivityViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    private fun goToNextGroup(assetIdx: Int) {
        val vinStock = vinStock
        if (vinStock != null) {
            // Relaunches this activity at the mapped asset index, keeping any single capture mode;
            // a null vinStock skips the jump.
            val intent = CameraActivity.getStartIntent(
                this, ExteriorCameraActivity::class.java,
                vinStock,
                exteriorViewModel.getExteriorAssetIdxForDefaultCaptureMode(assetIdx),
                singleCaptureMode
            )
            // Clears activities above any existing copy of this activity in the task instead of
            // stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    private fun onCaptureComplete(captureComplete: Boolean) {
        if (captureComplete) {
            val vinStock = exteriorViewModel.vinStock
            if (vinStock != null)
                // Only a true completion with a known vinStock opens the start-position screen.
                launchActivity(CAPTURE_COMPLETE, ExteriorStartPositionActivity.getStartIntent(this, vinStock))
        }
    }

    private lateinit var mediaActionSound: MediaActionSound

    override fun onCaptureStart() {
        viewModelInstance.playSoundIfApplicable(
            if (viewModelInstance.currentCaptureMode === CaptureMode.MODE_VIDEO)
                MediaActionSound.START_VIDEO_RECORDING
            else
                MediaActionSound.SHUTTER_CLICK
        )
    }

    override fun onCaptureStop() {
        viewModelInstance.playSoundIfApplicable(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    override fun onCapturePause() {
        // Pausing plays the stop-recording sound and resuming plays the start sound, so a pause
        // sounds like a stop.
        viewModelInstance.playSoundIfApplicable(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    override fun onCaptureResume() {
        viewModelInstance.playSoundIfApplicable(MediaActionSound.START_VIDEO_RECORDING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exteriorViewModel.goToNextGroup.observe(this) { nextAssetIndex: Int? ->
            goToNextGroup(
                nextAssetIndex!!
            )
        }
        exteriorViewModel.captureCompleteLiveData.observe(
            this
        ) { captureComplete: Boolean ->
            onCaptureComplete(
                captureComplete
            )
        }
        exteriorViewModel.showTutorialLiveData.observe(
            this
        ) { show: Boolean? ->
            if (show == true) {
                showInfoDisplayFragment()
            }
        }
        // Created after super.onCreate and released in onDestroy before super; the three sounds
        // are preloaded.
        mediaActionSound = MediaActionSound()
        mediaActionSound.load(MediaActionSound.SHUTTER_CLICK)
        mediaActionSound.load(MediaActionSound.START_VIDEO_RECORDING)
        mediaActionSound.load(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    override fun onDestroy() {
        mediaActionSound.release()
        super.onDestroy()
    }
}
