/*
 * Base fragment that inflates the shared control overlay, wires each button to the registered
 * callback, and keeps button visibility and tint in step with flags set by the camera screen. Most
 * setters store their flag and then call updateButtonsState, which recomputes every managed button
 * from the stored flags. Flags may arrive before the view exists, because onViewCreated applies
 * them once the buttons are bound. Camera switching cycles through mCameraList: the selection
 * button's tag holds the camera to switch to, and further taps are ignored until setEnabled
 * reports back.
 */
package com.torritec.sdk.camera.cameranew.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.torritec.sdk.camera.R

abstract class CameraControlsFragmentBase : Fragment(), CameraControls {
    /**
     * Entry order sets the switching order; the Int is the drawable resource set on the selection
     * button for that camera.
     */
    var mCameraList: List<Pair<String, Int>>? = null
    /**
     * The setter recomputes all buttons, so any change to this flag also retints the flash button.
     */
    var isFlashOn = false
        set(value) {
            field = value
            updateButtonsState()
        }
    var mHasInfoButton = false
    var mHasManualSensorMode = false
    var isManualSensorModeReady = false

    var cameraControlsCallback: CameraControls.Callback? = null
    private var hasFlashButton = false
    private var mEnabled = true
    /**
     * Set by a selection tap and cleared only in setEnabled, so at most one camera switch request
     * is outstanding at a time.
     */
    private var waitingForCameraResponse = false
    /**
     * Picks only the sensor button's icon (manual or automatic); it plays no part in visibility.
     */
    private var manualSensorMode = false

    // region UI references
    // region Exit button
    var btnExit: ImageView? = null
    // endregion

    // region Info button
    var btnInfo: ImageView? = null
    // endregion

    // region Settings button
    var btnSettings: ImageView? = null
    // endregion

    // region Camera selection button
    var btnCameraSelection: ImageView? = null
    // endregion

    // region Flash on/off button
    private var btnFlash: ImageView? = null
    // endregion

    // region Manual sensor controls button
    var btnSensor: ImageView? = null
    // endregion
    // endregion

    override val isEnabled: Boolean
        get() = mEnabled

    override val fragment: Fragment
        get() = this

    val callback: CameraControls.Callback?
        get() = cameraControlsCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_camera_controls_main, container, false)

        // region Exit button
        btnExit = view.findViewById<ImageView>(R.id.button_exit)
                ?.apply { setOnClickListener { cameraControlsCallback?.onExitButtonClicked() } }
        // endregion

        // region Info button
        btnInfo = view.findViewById<ImageView>(R.id.button_info)
                ?.apply { setOnClickListener { cameraControlsCallback?.onInfoButtonClicked() } }
        // endregion

        // region Settings button
        btnSettings = view.findViewById<ImageView>(R.id.button_settings)
                ?.apply { setOnClickListener { cameraControlsCallback?.onSettingsButtonClicked() } }
        // endregion

        // region Camera selection button
        btnCameraSelection = view.findViewById<ImageView>(R.id.button_camera_selection)
                ?.apply {
                    // Example: two quick taps before the camera answers send one
                    // onCameraSelectionButtonClicked; the second tap is dropped.
                    setOnClickListener {
                        if (!waitingForCameraResponse) {
                            waitingForCameraResponse = true
                            // The tag is set by setCameraSelectionButton, so this is null until
                            // setEnabled has found a next camera.
                            cameraControlsCallback?.onCameraSelectionButtonClicked(
                                    btnCameraSelection?.let { button -> button.tag as String? })
                        }
                    }
                }
        // endregion

        // region Flash on/off button
        btnFlash = view.findViewById(R.id.button_flash)
        // Re-applies the stored state so the button tint is refreshed
        isFlashOn = isFlashOn
        // The state is toggled first, so the callback receives the new value and the setter has
        // already retinted the button.
        btnFlash?.setOnClickListener {
            isFlashOn = !isFlashOn
            cameraControlsCallback?.onFlashButtonClicked(isFlashOn)
        }

        // endregion

        // region Manual sensor mode controls button
        btnSensor = view.findViewById<ImageView>(R.id.button_sensor)
                ?.apply {
                    // Shows an icon for any manual mode stored while no view existed, since
                    // setManualSensorMode skips the icon when the view is null.
                    setManualSensorIcon(view)
                    setOnClickListener { cameraControlsCallback?.onSensorControlsButtonClicked() }
                }
        // endregion

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons were null when the earlier setters ran, so their flags are applied here.
        updateButtonsState()
    }

    override fun setCallback(callback: CameraControls.Callback) {
        cameraControlsCallback = callback
    }

    /**
     * Both enabling and disabling clear the waiting flag, so any report from the camera allows
     * selection taps again.
     */
    override fun setEnabled(cameraName: String?, enabled: Boolean) {
        mEnabled = enabled
        waitingForCameraResponse = false
        // Example: with list [A, B, C], setEnabled("C", true) wraps around and gives the button
        // A's icon and the tag "A".
        if (cameraName != null && enabled) {
            val nextCam = getNextCamera(cameraName)
            if (nextCam != null) {
                setCameraSelectionButton(nextCam.first, nextCam.second!!)
            }
        }
        updateButtonsState()
    }

    override fun setHasFlashButton(hasFlashButton: Boolean) {
        this.hasFlashButton = hasFlashButton
        updateButtonsState()
    }

    override fun setHasInfoButton(hasInfoButton: Boolean) {
        mHasInfoButton = hasInfoButton
        updateButtonsState()
    }

    override fun setHasManualSensorMode(hasManualSensorMode: Boolean) {
        mHasManualSensorMode = hasManualSensorMode
        updateButtonsState()
    }

    override fun setCameraList(cameraList: List<Pair<String, Int>>) {
        // Visibility is not refreshed here; the selection button changes on the next call to
        // updateButtonsState.
        mCameraList = cameraList
    }

    /**
     * Returns the entry after the first one named camera, wrapping from the last to the first;
     * with a single entry it returns that entry. Returns null if the list is null or the name is
     * absent.
     */
    private fun getNextCamera(camera: String): Pair<String, Int>? {
        if (mCameraList != null) {
            val size = mCameraList!!.size
            for (i in 0 until size) {
                if (mCameraList!![i].first == camera) {
                    return if (i == mCameraList!!.size - 1) {
                        mCameraList!![0]
                    } else {
                        mCameraList!![i + 1]
                    }
                }
            }
        }
        return null
    }

    private fun setCameraSelectionButton(cameraName: String, cameraIcon: Int) {
        if (btnCameraSelection != null) {
            btnCameraSelection!!.tag = cameraName
            btnCameraSelection!!.setImageResource(cameraIcon)
            // Without a context the tag and image are still set, but the icon is left untinted.
            if (this.context != null) {
                val drawable = btnCameraSelection!!.drawable
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(this.context!!, R.color.cameraControls))
                }
            }
        }
    }

    override fun setManualSensorMode(manualSensorMode: Boolean) {
        this.manualSensorMode = manualSensorMode
        // view is the fragment's root view and is null before onCreateView, in which case the icon
        // is set when the view is created.
        setManualSensorIcon(view)
    }

    override fun setManualSensorReady(manualSensorModeReady: Boolean) {
        this.isManualSensorModeReady = manualSensorModeReady
        updateButtonsState()
    }

    /**
     * Every managed button also requires mEnabled, so disabling hides all of them; the exit button
     * is never touched here.
     */
    open fun updateButtonsState() {
        btnInfo?.apply {
            visibility = if (mHasInfoButton && mEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        btnSettings?.apply { visibility = if (mEnabled) { View.VISIBLE } else { View.GONE } }
        btnFlash?.apply {
            visibility = if (hasFlashButton && mEnabled) View.VISIBLE else View.GONE
            // Tinting is skipped while detached, because requireContext would throw.
            if (activity != null) {
                setColorFilter(if (isFlashOn) ContextCompat.getColor(requireContext(),
                                R.color.green) else
                                    ContextCompat.getColor(requireContext(), R.color.light_gray))
            }
        }
        btnCameraSelection?.apply {
            // At least two cameras are needed; with zero or one there is nothing to switch to.
            visibility = if (((if (mCameraList == null) 0 else mCameraList!!.size)) > 1 && mEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        btnSensor?.apply {
            // Requires support, enabled, and the ready flag from setManualSensorReady.
            visibility = if (mHasManualSensorMode && mEnabled && isManualSensorModeReady) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setManualSensorIcon(view: View?) {
        if (view == null) return

        // Looks the button up by id in the given view rather than using btnSensor.
        view.findViewById<ImageView>(R.id.button_sensor)?.let {
            it.setImageResource(if (manualSensorMode) R.drawable.ic_vector_manual else
                R.drawable.ic_vector_automatic)
        }
    }
}
