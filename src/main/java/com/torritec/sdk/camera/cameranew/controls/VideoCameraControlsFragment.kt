/*
 * Video recording controls on top of the shared control layout, with a shoot/stop button and a
 * pause/resume button. Their taps go to the video callback according to the local recording and
 * paused flags. Those flags are set from outside through setRecording and setPaused, and they are
 * kept across recreation through the saved-state bundle. Each change re-runs updateButtonsState,
 * which derives icons, enabled state and visibility of the controls from them. stopVideoRecording
 * just replays a tap on the shoot/stop button.
 */
package com.torritec.sdk.camera.cameranew.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera2.VideoRecordingController

class VideoCameraControlsFragment : CameraControlsFragmentBase(), CameraControls.VideoCameraControls, VideoRecordingController {

    companion object {
        private const val KEY_IS_PAUSE_BUTTON_VISIBLE = "KEY_IS_PAUSE_BUTTON_VISIBLE"
        /**
         * The pause option is stored in the arguments bundle, and the getter falls back to true
         * when the arguments or the key are missing.
         */
        fun newInstance(isPauseButtonVisible: Boolean): VideoCameraControlsFragment =
            VideoCameraControlsFragment().apply {
                arguments = bundleOf(
                    KEY_IS_PAUSE_BUTTON_VISIBLE to isPauseButtonVisible
                )
            }
    }

    private var shootStopButton: ImageView? = null
    private var pauseResumeButton: ImageView? = null
    private val isPauseButtonVisible: Boolean
        get() = arguments?.getBoolean(KEY_IS_PAUSE_BUTTON_VISIBLE, true) ?: true

    /**
     * These flags change only through setRecording and setPaused (including restored state), never
     * from the button taps, so the owner must report back after it starts, stops, pauses or
     * resumes.
     */
    private var isRecording = false
    private var isPaused = false

    override fun clickDaButton() {
        shootStopButton?.takeIf(View::isEnabled)?.performClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        shootStopButton = rootView?.findViewById(R.id.button_shoot)
        shootStopButton?.setImageResource(R.drawable.button_video_record_selector)
        // One button toggles: while isRecording is true a tap asks to stop, otherwise it asks to
        // record.
        shootStopButton?.setOnClickListener {
            (callback as CameraControls.VideoCameraControls.Callback?)?.let {
                if (isRecording) {
                    it.onStopButtonClicked()
                } else {
                    it.onRecordButtonClicked()
                }
            }
        }

        pauseResumeButton = rootView?.findViewById(R.id.button_pause_resume)
        pauseResumeButton?.setImageResource(R.drawable.ic_vector_pause)
        pauseResumeButton?.visibility = if (!isPauseButtonVisible) View.VISIBLE else View.GONE
        pauseResumeButton?.setOnClickListener {
            (callback as CameraControls.VideoCameraControls.Callback?)?.let {
                if (isPaused) {
                    it.onResumeButtonClicked()
                } else {
                    it.onPauseButtonClicked()
                }
            }
        }

        // Restoring happens after both buttons are looked up, so the setters' refresh can reach
        // them; setRecording runs first and then setPaused, and each triggers a full
        // updateButtonsState.
        savedInstanceState?.let {
            setRecording(it.getBoolean("recording", false))
            setPaused(it.getBoolean("paused", false))
        }

        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreateView.
        outState.putBoolean("recording", isRecording)
        outState.putBoolean("paused", isPaused)

        super.onSaveInstanceState(outState)
    }

    override fun setPaused(isPaused: Boolean) {
        this.isPaused = isPaused
        updateButtonsState()

    }

    override fun setRecording(isRecording: Boolean) {
        this.isRecording = isRecording
        updateButtonsState()
    }


    /**
     * This goes through the click listener, so when isRecording is false it asks the callback to
     * start recording instead, and unlike clickDaButton it ignores the enabled state.
     */
    override fun stopVideoRecording() {
        shootStopButton?.performClick()
    }

    override fun updateButtonsState() {
        super.updateButtonsState()

        // While recording, the info, settings, camera-selection, exit and sensor controls are
        // hidden, and most of them also need isEnabled plus their own feature flag.
        btnInfo?.visibility = if (mHasInfoButton && isEnabled && !isRecording) View.VISIBLE else View.GONE
        shootStopButton?.isEnabled = isEnabled
        shootStopButton?.setImageResource(
            if (isRecording) R.drawable.button_video_stop_selector else R.drawable.button_video_record_selector
        )

        pauseResumeButton?.visibility =
            if (isEnabled && isRecording && !isPauseButtonVisible) View.VISIBLE else View.GONE
        // The pause button is enabled only while the controls are enabled and recording, while its
        // icon follows isPaused even when the button is hidden.
        pauseResumeButton?.isEnabled = isEnabled && isRecording
        pauseResumeButton?.setImageResource(if (isPaused) R.drawable.button_resume_selector else R.drawable.button_pause_selector)

        btnSettings?.visibility = if (isEnabled && !isRecording) View.VISIBLE else View.GONE

        // The camera switch appears only with two or more cameras; a null list counts as 0, so a
        // single camera or none hides it.
        val camerasMultiple = (mCameraList?.size ?: 0) > 1
        btnCameraSelection?.visibility = if (camerasMultiple && isEnabled && !isRecording) View.VISIBLE else View.GONE
        btnExit?.visibility = if (isRecording) View.GONE else View.VISIBLE
        btnSensor?.visibility = if (mHasManualSensorMode && isEnabled && !isRecording) View.VISIBLE else View.GONE
    }
}
