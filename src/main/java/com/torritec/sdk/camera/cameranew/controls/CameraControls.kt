/*
 * Declares the contract between a camera screen and its on-screen control overlay. The screen
 * pushes capabilities and state in through the setters, and the overlay reports taps back through
 * the Callback registered with setCallback. Photo and video variants each extend both the controls
 * and the callback with their own capture actions, and the video variant also accepts recording
 * and paused state.
 */
package com.torritec.sdk.camera.cameranew.controls

import androidx.core.util.Pair
import androidx.fragment.app.Fragment

interface CameraControls {

    val isEnabled: Boolean

    val fragment: Fragment

    fun clickDaButton()

    fun setCallback(callback: Callback)

    fun setEnabled(cameraName: String?, enabled: Boolean)

    fun setHasFlashButton(hasFlashButton: Boolean)

    fun setHasInfoButton(hasInfoButton: Boolean)

    fun setHasManualSensorMode(hasManualSensorMode: Boolean)

    /**
     * Each pair holds a camera name and an Int; the base fragment shows that Int as a drawable
     * resource, and it switches cameras in list order.
     */
    fun setCameraList(cameraList: List<Pair<String, Int>>)

    fun setManualSensorMode(manualSensorMode: Boolean)

    fun setManualSensorReady(manualSensorMode: Boolean)

    interface Callback {

        fun onExitButtonClicked()

        fun onInfoButtonClicked()

        fun onSettingsButtonClicked()

        // Receives the name stored on the selection button, which is null until a next camera has
        // been chosen.
        fun onCameraSelectionButtonClicked(cameraName: String?)

        fun onSensorControlsButtonClicked()

        fun onFlashButtonClicked(flashOn: Boolean)

    }

    interface PhotoCameraControls : CameraControls {

        interface Callback : CameraControls.Callback {

            fun onShootButtonClicked()

        }

    }

    interface VideoCameraControls : CameraControls {

        fun setRecording(isRecording: Boolean)

        fun setPaused(isPaused: Boolean)

        interface Callback : CameraControls.Callback {

            fun onRecordButtonClicked()

            fun onPauseButtonClicked()

            fun onResumeButtonClicked()

            fun onStopButtonClicked()

        }

    }

}
