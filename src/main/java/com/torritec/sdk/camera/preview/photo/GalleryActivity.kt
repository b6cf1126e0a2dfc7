/*
 * Shows a full-screen gallery that presents one asset at a time as a pair of fragments, a controls
 * fragment and a preview fragment. It observes three asset streams from its view model and turns
 * each new asset into a fragment swap. Assets on the left stream slide in from the left; assets on
 * the general and right streams slide in from the right. Horizontal swipes go to the view model,
 * which drives those streams. Results reported through an observed result event set the activity
 * result and finish it.
 */
package com.torritec.sdk.camera.preview.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentTransaction
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.PhotoEditorPreviewControlsFragment
import com.torritec.sdk.camera.preview.PreviewControlsFragment
import com.torritec.sdk.camera.preview.TextPhotoEditorPreviewControlsFragment
import com.torritec.sdk.camera.preview.damage.DamagePreviewControlsFragment
import com.torritec.sdk.camera.preview.damage.DamagePreviewFragment
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.camera.preview.viewmodel.GalleryActivityViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.gestures.SwipeGestureDetector
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class GalleryActivity : PreviewActivity(), KoinComponent {

    /**
     * Selects which slide animation navigate applies to the preview fragment swap.
     */
    enum class Direction{
        LEFT,
        RIGHT
    }

    companion object {
        @JvmStatic
        fun getStartIntent(activity: Activity): Intent = Intent(activity, GalleryActivity::class.java)
    }

    private lateinit var gestureDetector: GestureDetectorCompat

    /**
     * Resolves dependencies, including the view model, from the camera SDK's own Koin application.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        (viewModelInstance as GalleryActivityViewModel).currentAssetLiveData.observe(this) { asset ->
            asset?.run { onCurrentAssetChanged(this) }
        }
        (viewModelInstance as GalleryActivityViewModel).currentAssetLeftLiveData.observe(this) { asset ->
            asset?.run { onCurrentAssetChangedLeft(this) }
        }
        (viewModelInstance as GalleryActivityViewModel).currentAssetRightLiveData.observe(this) { asset ->
            asset?.run { onCurrentAssetChangedRight(this) }
        }
        // Only left and right swipes act, and up and down are ignored. What each swipe does to the
        // current asset is up to the view model.
        gestureDetector = GestureDetectorCompat(this, SwipeGestureDetector(object : SwipeGestureDetector.OnSwipeGestureListener {
            // Calls swipe left or right of ViewModel methods
            override fun onSwipeUp() {}
            override fun onSwipeDown() {}
            override fun onSwipeLeft() {
                (viewModelInstance as GalleryActivityViewModel).onSwipeLeft()
            }
            override fun onSwipeRight() {
                (viewModelInstance as GalleryActivityViewModel).onSwipeRight()
            }
        }))
    }

    override fun onResult(resultInfo: ResultInfo) {
        val resultIntent = Intent()
        // Extras from the result are copied first, so the reshoot branch adds the asset index on
        // top of them.
        resultInfo.extras?.run { resultIntent.putExtras(this) }
        resultInfo.resultCode.let { resultCode ->
            when (resultInfo.resultCode) {
                MediaPreviewHelper.RESULT_RESHOOT -> {
                    // This index comes from the view model, not from the indexInType that navigate
                    // passes to the fragments.
                    resultIntent.putExtra("extra_asset_index", (viewModelInstance as GalleryActivityViewModel).currentAssetIndex)
                    setResult(resultInfo.resultCode, resultIntent)
                    finish()
                }
                else -> {
                    setResult(resultCode, resultIntent)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtil.goFullScreen(window)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // The detector's verdict is discarded. The method always returns the base class result, so
        // a swipe does not by itself mark the event as consumed.
        return super.onTouchEvent(event)
    }

    override fun setControlsFragment(fragment: PreviewControlsFragment?) {
        // A null fragment leaves the current controls in place. commitAllowingStateLoss lets the
        // swap run even after state has been saved, at the risk of that change being lost on
        // restore.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.camera_controls_container, it)
                .commitAllowingStateLoss()
        }
    }

    fun setResultLiveEventObserver(resultLiveEvent: SingleLiveEvent<ResultInfo>?) {
        // The observer is tied to this activity's lifecycle. Each ResultInfo it receives goes to
        // onResult, which finishes the activity.
        resultLiveEvent?.let { result -> result.observe(this) { results -> onResult(results) } }
    }

    private fun onCurrentAssetChanged(asset: Asset) {
        // An asset from the general stream animates the same way as a forward step.
        onCurrentAssetChangedRight(asset)
    }

    private fun onCurrentAssetChangedLeft(asset: Asset) {
        navigate(asset, Direction.LEFT)
    }

    private fun onCurrentAssetChangedRight(asset: Asset) {
        navigate(asset, Direction.RIGHT)
    }

    private fun updateTransactionWithLeftSlideAnimation(transaction: FragmentTransaction) {
        // The arguments are enter, exit, popEnter and popExit: the new preview comes in from the
        // left while the old one leaves to the right.
        transaction.setCustomAnimations(
            R.anim.enter_from_left,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
    }

    private fun updateTransactionWithRightSlideAnimation(transaction: FragmentTransaction) {
        // This mirrors the left slide: the new preview comes in from the right and the old one
        // leaves to the left.
        transaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
    }

    private fun navigate(asset: Asset, direction: Direction) {
        val hasTextOverlayFeatureFlag = TorriTecSdk.instance.accountManager.account.isFeatureFlagEnabled("text_overlay")
        val args = Bundle()
        // Branches are checked in order: damage beats default camera mode, which beats the
        // text-overlay choice. For example, with the flag on, an asset at /a.jpg described as
        // has_text_overlay/a.jpg gets the photo editor, while any other description gets the text
        // editor. The photo editor branch is the only one that sets no asset index.
        val fragments = when {
            asset.isDamage -> {
                args.putInt("extra_asset_index", asset.indexInType)
                DamagePreviewControlsFragment() to DamagePreviewFragment()
            }
            (viewModelInstance as GalleryActivityViewModel).isDefaultCameraModeEnabled -> {
                args.putInt("extra_asset_index", asset.indexInType)
                PreviewControlsFragment() to PhotoPreviewFragment()
            }
            !hasTextOverlayFeatureFlag || asset.description == "has_text_overlay${asset.localPath}" -> {
                PhotoEditorPreviewControlsFragment() to PhotoEditorPreviewFragment()
            }
            else -> {
                args.putInt("extra_asset_index", asset.indexInType)
                TextPhotoEditorPreviewControlsFragment() to TextPhotoEditorPreviewFragment()
            }
        }

        args.putString("extra_path",asset.localPath)
        args.putString("extra_vin_stock",(viewModelInstance as GalleryActivityViewModel).vinStock)
        args.putString("extra_navigation_source", "NAVIGATION_SOURCE_GALLERY")
        // The same Bundle object is given to both fragments.
        fragments.first.arguments = args
        fragments.second.arguments = args

        // The controls swap is its own transaction with no animation; only the preview swap below
        // slides.
        setControlsFragment(fragments.first)
        val transaction = supportFragmentManager.beginTransaction()

        when (direction) {
            Direction.RIGHT -> updateTransactionWithRightSlideAnimation(transaction)
            Direction.LEFT -> updateTransactionWithLeftSlideAnimation(transaction)
        }

        transaction.replace(R.id.preview_container, fragments.second)
            .commitAllowingStateLoss()
    }

    override fun createViewModelInstance(): PreviewControlsViewModel {
        // Every cast to GalleryActivityViewModel in this class relies on this returning that type.
        return getViewModel<GalleryActivityViewModel>()
    }
}
