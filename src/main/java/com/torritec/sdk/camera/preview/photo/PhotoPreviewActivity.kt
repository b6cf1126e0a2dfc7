/*
 * Photo preview screen built on PreviewActivity that picks a plain or a text-overlay editor pair
 * from an account feature flag, links the two fragments to each other, and gives both the same
 * arguments. It closes itself in onCreate when no path arrived, and it lets callers feed extra
 * result events into onResult.
 */
package com.torritec.sdk.camera.preview.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.preview.PhotoEditorPreviewControlsFragment
import com.torritec.sdk.camera.preview.TextPhotoEditorPreviewControlsFragment
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorPreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class PhotoPreviewActivity : PreviewActivity(), KoinComponent {

    companion object {
        fun getStartIntent(parent: Activity, path: String): Intent {
            // Delegates to the three-argument base helper, so the intent carries the path and a
            // confirmation of true.
            return PreviewActivity.getStartIntent(parent, path, true)
        }

        fun getStartIntent(
            parent: Activity,
            path: String,
            confirmation: Boolean?,
            assetTag: String?,
            vinStock: String?,
            assetIndex: Int?
        ): Intent {
            // These keys match the ones PreviewActivity.onCreate reads for path and confirmation;
            // the asset extras reach the fragments only through the arguments bundle.
            return Intent(parent, PhotoPreviewActivity::class.java)
                .putExtra("extra_path", path)
                .putExtra("extra_confirmation", confirmation)
                .putExtra("extra_asset_tag", assetTag)
                .putExtra("extra_vin_stock", vinStock)
                .putExtra("extra_asset_index", assetIndex)
        }
    }

    /**
     * Koin lookups made through this component go to the camera SDK's own Koin application.
     */
    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The path was filled from the intent by super.onCreate; finish does not stop that call,
        // so fragments it set up are still committed.
        if (path == null) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtil.goFullScreen(window)
    }

    override fun setInitialFragments() {
        val previewControlsFragment: PhotoEditorPreviewControlsFragment
        val photoPreviewFragment: PhotoEditorPreviewFragment

        // Both branches wire the controls and preview fragments to each other before any
        // transaction, so each can reach its partner once attached; only the classes differ.
        if (TorriTecSdk.instance.accountManager.account.isFeatureFlagEnabled("text_overlay")) {
            previewControlsFragment = TextPhotoEditorPreviewControlsFragment()
            photoPreviewFragment = TextPhotoEditorPreviewFragment()
            previewControlsFragment.setPreviewFragment(photoPreviewFragment)
            photoPreviewFragment.controlsFragment = previewControlsFragment
        } else {
            previewControlsFragment = PhotoEditorPreviewControlsFragment()
            photoPreviewFragment = PhotoEditorPreviewFragment()
            previewControlsFragment.setPreviewFragment(photoPreviewFragment)
            photoPreviewFragment.controlsFragment = previewControlsFragment
        }

        // When the intent has no extras, a new bundle marks the camera as the navigation source;
        // existing extras get no source added.
        val bundle = intent.extras ?: Bundle().apply { putString("extra_navigation_source", "NAVIGATION_SOURCE_CAMERA") }

        previewControlsFragment.arguments = bundle
        photoPreviewFragment.arguments = bundle

        setControlsFragment(previewControlsFragment)
        setPreviewFragment(photoPreviewFragment)
    }

    override fun createViewModelInstance(): PreviewControlsViewModel = getViewModel<PhotoEditorPreviewViewModel>()

    /**
     * A null event is ignored; each emitted result closes the activity through onResult, for as
     * long as this activity's lifecycle lasts.
     */
    fun setResultLiveEventObserver(resultLiveEventObserver: SingleLiveEvent<ResultInfo>?) {
        resultLiveEventObserver?.let { liveData ->
            liveData.observe(this) { result -> onResult(result) }
        }
    }
}
