/*
 * Shows a captured media file named by the "extra_path" intent extra and reports the user's choice
 * back as an activity result. Subclasses supply a layout that must contain the accept and reshoot
 * buttons. Without a path, onCreate finishes before any layout is set. Each button sets a
 * MediaPreviewHelper result code and closes the screen.
 */
package com.torritec.sdk.camera.preview

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.common.util.ViewUtil

abstract class MediaPreviewActivity : AppCompatActivity() {

    var mediaPath: String? = null
        private set
    var isCaptureConfirmationEnabled: Boolean = false
        private set

    abstract val layoutResource: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mediaPath = intent.getStringExtra("extra_path")

        if (mediaPath == null) {
            finish()
            return
        }

        setContentView(layoutResource)

        // The default is true, so accepting reports RESULT_ACCEPT_WITH_PREVIEW unless the caller
        // passes false.
        isCaptureConfirmationEnabled = intent.getBooleanExtra(EXTRA_CONFIRMATION, true)

        findViewById<View>(R.id.button_reshoot).setOnClickListener {
            setResultReshoot()
            finish()
        }
        findViewById<View>(R.id.button_accept).setOnClickListener {
            setResultAccept()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Full screen is reapplied on every resume, not just once in onCreate.
        ViewUtil.goFullScreen(window)
    }

    // Result code telling the caller to capture the media again
    private fun setResultReshoot() {
        setResult(MediaPreviewHelper.RESULT_RESHOOT)
    }

    fun setResultAccept() {
        setResult(createResultAccept())
    }

    // Accept result code, depending on whether capture confirmation is enabled
    fun createResultAccept(): Int {
        return if (isCaptureConfirmationEnabled) {
            MediaPreviewHelper.RESULT_ACCEPT_WITH_PREVIEW
        } else {
            MediaPreviewHelper.RESULT_ACCEPT_WITHOUT_PREVIEW
        }

    }

    /**
     * Sets both buttons back to upright, with no rotation.
     */
    fun rotateImageViews() {
        findViewById<View>(R.id.button_accept).rotation = 0f
        findViewById<View>(R.id.button_reshoot).rotation = 0f
    }

    companion object {

        const val CONTENT_STRING = "content://"
        protected const val EXTRA_CONFIRMATION = "extra_confirmation"
    }
}
