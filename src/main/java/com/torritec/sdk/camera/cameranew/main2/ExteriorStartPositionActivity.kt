/*
 * Lets the user pick which exterior asset counts as the first frame, then saves that choice or
 * cancels. On first creation the view model is set up from the VIN extra, and its prepared event
 * either ends the activity with an error or attaches the marker overlay. Choices made on the
 * overlay go to the view model, and the first frame index LiveData redraws the overlay. Device
 * rotation is applied to the overlay and the first frame label, and the confirm button saves the
 * new start position before finishing.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.main2.viewmodel.ExteriorStartPositionActivityViewModel
import com.torritec.sdk.camera.cameranew.overlay.ExteriorStartPositionOverlayFragment
import com.torritec.sdk.camera.cameranew.overlay.PositionMarker
import com.torritec.sdk.camera.helper.CameraHelper
import com.torritec.sdk.common.MessageHelper
import com.torritec.sdk.common.misc.Persist
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.data.Asset
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class ExteriorStartPositionActivity : BaseActivity<ExteriorStartPositionActivityViewModel>(),
    KoinComponent {

    /**
     * Last rotation applied to the overlay and label; handleOrientation compares against it so
     * that repeated sensor readings with the same rotation do nothing.
     */
    @Persist
    var oldRotation = 0F

    /**
     * Set once the prepared event arrives, so it is null until then; after recreation it starts
     * null again and a fresh fragment is built.
     */
    private var overlayFragment: ExteriorStartPositionOverlayFragment? = null

    override fun createViewModelInstance(): ExteriorStartPositionActivityViewModel {
        // Resolved against the SDK's own Koin instance returned by getKoin, not a global one.
        return resolveViewModel(
            ExteriorStartPositionActivityViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    private fun onCurrentAssetIndexChanged(index: Int) {
        updateOverlay(index)
    }

    private fun onTitleButtonClicked() {
        // Saving happens before finish so the choice is written while the view model is still
        // alive.
        viewModelInstance.saveNewStartPosition()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture_complete)

        setupTitle()

        // Only on a fresh start: after recreation the view model keeps its state, and running init
        // again would reload from the VIN and drop the user's choice.
        if (savedInstanceState == null) {
            viewModelInstance.init(intent.getStringExtra(EXTRA_VIN))
        }

        viewModelInstance.viewModelPreparedEventLiveData.observe(this) {
            // A null prepared value means the VIN matched no asset data, so there is nothing to
            // pick from.
            if (it == null) {
                MessageHelper.showMessage(
                    this@ExteriorStartPositionActivity,
                    getString(R.string.error_camera_asset_not_exists)
                )
                finish()
            } else {
                // Reuses the existing overlay if this event fires again, so a second fragment and
                // callback are never added.
                this.overlayFragment ?: ExteriorStartPositionOverlayFragment.newInstance(
                    false,
                    viewModelInstance.initialAngle
                ).also { fragment ->
                    this.overlayFragment = fragment
                    // Taps on markers only report an index; the overlay is redrawn later, through
                    // firstFrameIndexLiveData and onCurrentAssetIndexChanged.
                    fragment.setCallback { asset: Asset? ->
                        if (asset != null) {
                            viewModelInstance.setFirstAssetIndex(asset.indexInType)
                        }
                    }

                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.overlay_container, fragment, TAG_MARKERS_OVERLAY)
                        .commitNow()
                }

                updateOverlay(viewModelInstance.getInitialAssetIndex())
                // Fresh views start unrotated, so re-apply the rotation kept across recreation;
                // after updateOverlay, which builds the markers.
                overlayFragment?.updateRotation(oldRotation)
                findViewById<LinearLayout>(R.id.first_frame_label)?.rotation = oldRotation
                // Orientation handling starts only once the overlay exists, which
                // handleOrientation's non-null access on overlayFragment depends on.
                setupOrientationHandler()
            }
        }
        viewModelInstance.firstFrameIndexLiveData.observe(this, ::onCurrentAssetIndexChanged)

        // Set the first frame marker
        val firstFrameMarker = findViewById<PositionMarker>(R.id.first_frame_position_marker)
        firstFrameMarker.isCurrent = true
        firstFrameMarker.isUsed = true
    }

    private fun setupTitle() {
        setTitle(getString(R.string.title_select_start))
        setRightTitleButtonText(getString(R.string.title_button_confirm))
        this.setRightTitleButtonListener { _ ->
            onTitleButtonClicked()
        }

        setLeftTitleButton(ContextCompat.getDrawable(this, R.drawable.ic_vector_close))
        setLeftTitleButtonListener {
            // Gives the caller a distinct code, 101, instead of the standard cancel result.
            setResult(RESULT_CANCELLED)
            onBackPressed()
        }
    }

    private fun updateOverlay(index: Int) {
        // Marks the given index on the overlay as current and used; it is a no-op while the
        // overlay is still null.
        overlayFragment?.updateAndMarkAsUsed(
            viewModelInstance.getCurrentAssets(0),
            index
        )
    }

    override fun onDestroy() {
        // Turned off before super.onDestroy so no orientation callback reaches a torn-down view.
        this.disableOrientationEventListener()
        super.onDestroy()
    }

    override fun handleOrientation(orientation: Int) {
        val newRotation = CameraHelper.getRotationFromOrientation(orientation)

        if (oldRotation != newRotation) {
            // For example, turning from portrait to a landscape reading changes the rotation, so
            // the markers turn and oldRotation stores the new value.
            overlayFragment!!.updateRotation(newRotation)
            oldRotation = newRotation

            val label = findViewById<LinearLayout>(R.id.first_frame_label)
            label?.rotation = newRotation
        }
    }

    companion object {
        // This tags the overlay fragment in the container
        private const val TAG_MARKERS_OVERLAY = "overlay"
        const val RESULT_CANCELLED = 101

        private const val EXTRA_VIN = "vinStock"

        /**
         * The VIN goes under the key that onCreate reads back; a missing extra would reach init as
         * null.
         */
        fun getStartIntent(parent: Activity, vinStock : String): Intent {
            return Intent(parent, ExteriorStartPositionActivity::class.java)
                .putExtra(EXTRA_VIN, vinStock)
        }
    }
}
