/*
 * Base screen for media previews: companion helpers build intents that launch
 * PhotoPreviewActivity, and onCreate reads the path and confirmation extras, subscribes to the
 * view model's loading and result streams and, on a fresh start, fills the controls and preview
 * containers. Loading changes toggle a progress dialog, a result closes the screen with its code
 * and extras, and text editing hides the controls container. Pause and resume are forwarded to the
 * view model before the framework callbacks run.
 */
package com.torritec.sdk.camera.preview.photo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.PreviewControlsFragment
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.common.view.PureProgressDialog

abstract class PreviewActivity : BaseActivity<PreviewControlsViewModel>() {

    companion object {
        @JvmStatic
        fun getStartIntent(parent: Activity, path: String): Intent {
            return getStartIntent(parent, path, true)
        }

        @JvmStatic
        fun getStartIntent(parent: Activity, path: String, confirmation: Boolean): Intent {
            // Targets PhotoPreviewActivity whatever the caller is, and sets only the path and
            // confirmation extras.
            return Intent(parent, PhotoPreviewActivity::class.java)
                .putExtra("extra_path", path)
                .putExtra("extra_confirmation", confirmation)
        }

        @JvmStatic
        fun getStartIntent(
            parent: Activity,
            path: String?,
            confirmation: Boolean?,
            assetTag: String?,
            vinStock: String?,
            assetIndex: Int?
        ): Intent {
            return Intent(parent, PhotoPreviewActivity::class.java)
                .putExtra("extra_path", path)
                .putExtra("extra_confirmation", confirmation)
                .putExtra("extra_asset_tag", assetTag)
                .putExtra("extra_vin_stock", vinStock)
                .putExtra("extra_asset_index", assetIndex)
        }
    }

    /**
     * Null until onCreate reads it, and it stays null when the intent has no path.
     */
    var path: String? = null
    /**
     * Overwritten in onCreate, which falls back to true when the extra is absent.
     */
    var captureConfirmation: Boolean = false

    var fadeOutListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Close the preview with result code 78 once the fade-out has finished
            setResult(MediaPreviewHelper.RESULT_ACCEPT_WITHOUT_PREVIEW)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setInitialFragments so the containers exist for the
        // replace transactions.
        setContentView(R.layout.activity_preview)
        path = intent.getStringExtra("extra_path")
        captureConfirmation = intent.getBooleanExtra("extra_confirmation", true)

        this.viewModelInstance.getLoadingStateLiveData().observe(this) { loadingState ->
            onLoading(loadingState)
        }

        this.viewModelInstance.resultLiveEvent.observe(this) { result ->
            onResult(result)
        }

        // After recreation the fragment manager restores the fragments it held, so new ones are
        // only added on a fresh start.
        if (savedInstanceState == null) {
            setInitialFragments()
        }
    }

    open fun onLoading(loadingState: LoadingState) {
        // Any state other than LOADING hides the dialog, and full screen is applied again after
        // each change.
        if (loadingState == LoadingState.LOADING) {
            PureProgressDialog.show(this)
        } else {
            PureProgressDialog.hide(this)
        }
        ViewUtil.goFullScreen(window)
    }

    override fun onPause() {
        viewModelInstance.onPreviewActivityPause()
        super.onPause()
    }

    /**
     * Reached from resultLiveEvent and from PhotoPreviewActivity.setResultLiveEventObserver; a
     * result without extras still returns an empty Intent with its code.
     */
    open fun onResult(result: ResultInfo) {
        val intent = Intent()
        result.extras?.let { intent.putExtras(it) }
        setResult(result.resultCode, intent)
        finish()
    }

    override fun onResume() {
        viewModelInstance.onPreviewActivityResume()
        super.onResume()
        ViewUtil.goFullScreen(window)
    }

    open fun onTextEditing(isEditing: Boolean) {
        val cameraControlsView: View? = findViewById(R.id.camera_controls_container)

        // INVISIBLE keeps the container's layout space while editing; nothing happens if the
        // layout has no such view.
        cameraControlsView?.let { controlsView ->
            controlsView.visibility = if (isEditing) View.INVISIBLE else View.VISIBLE
        }
    }

    open fun rotateImageViews() {
        // Looks up whichever fragments currently sit in the two containers and skips either one
        // that is absent.
        val previewFragment: PreviewFragment? = supportFragmentManager.findFragmentById(R.id.preview_container) as PreviewFragment?
        previewFragment?.rotateImageViews()

        val previewControlsFragment: PreviewControlsFragment? = supportFragmentManager.findFragmentById(R.id.camera_controls_container) as PreviewControlsFragment?
        previewControlsFragment?.rotateImageViews()
    }

    open fun setControlsFragment(fragment: PreviewControlsFragment?) {
        // A null fragment is ignored; replace drops whatever the container held, and commit runs
        // the change asynchronously.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.camera_controls_container, fragment)
                .commit()
        }
    }

    open fun setInitialFragments() {
        val previewControlsFragment = PreviewControlsFragment()
        // Both fragments get the same intent extras, which may be null.
        previewControlsFragment.arguments = intent.extras

        val photoPreviewFragment = PhotoPreviewFragment()
        photoPreviewFragment.arguments = intent.extras

        setControlsFragment(previewControlsFragment)
        setPreviewFragment(photoPreviewFragment)
    }

    open fun setPreviewFragment(fragment: PhotoPreviewFragment?) {
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.preview_container, fragment)
                .commit()
        }
    }

    open fun setTextEditingObserver(textEditingIsActiveLiveData: LiveData<Boolean>) {
        textEditingIsActiveLiveData.observe(this) { onTextEditing(it) }
    }

}
