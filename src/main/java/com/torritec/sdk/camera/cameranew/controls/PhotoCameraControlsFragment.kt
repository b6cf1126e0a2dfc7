/*
 * Photo-capture controls built on the shared camera control layout: the base class inflates the
 * views, this class turns the shoot button into a photo-capture button, and each tap is forwarded
 * to the callback's onShootButtonClicked. Whenever updateButtonsState runs, the button's enabled
 * flag is copied from the base isEnabled, and clickDaButton presses it only while it is enabled.
 */
package com.torritec.sdk.camera.cameranew.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torritec.sdk.camera.R

class PhotoCameraControlsFragment : CameraControlsFragmentBase(), CameraControls.PhotoCameraControls {

    private var shootButton: ImageView? = null

    /**
     * This is a programmatic press that does nothing if the view has not been created yet or the
     * button is disabled.
     */
    override fun clickDaButton() {
        shootButton?.takeIf(View::isEnabled)?.performClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // This must run after super.onCreateView, which inflates the layout holding the button; if
        // the root is null, the button stays null and every later use of it here is skipped.
        shootButton = rootView?.findViewById(R.id.button_shoot)
        shootButton?.setImageResource(R.drawable.button_photo_capture_selector)
        // The callback is cast at tap time, so it must implement the photo Callback type; a null
        // callback makes the tap do nothing.
        shootButton?.setOnClickListener {
            (callback as CameraControls.PhotoCameraControls.Callback?)?.onShootButtonClicked()
        }

        return rootView
    }

    override fun updateButtonsState() {
        super.updateButtonsState()

        shootButton?.isEnabled = isEnabled
    }

    companion object {
        fun newInstance(): PhotoCameraControlsFragment {
            val args = Bundle()
            val fragment = PhotoCameraControlsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
