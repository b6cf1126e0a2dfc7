/*
 * Shows a panel of camera sensor buttons (zoom, white balance, exposure, focus) and, for the one
 * selected, one or two seek bar rows that let the user set that sensor's value. The host pushes
 * the available buttons, value ranges and current values in through the CameraSensorControls
 * setters, and gets user changes back through the registered Callback. Only one sensor type is
 * active at a time: tapping its button again closes it, and each tap clears the seek bar container
 * before building new rows. Ranges and current values are read only when a row is built, so they
 * must be set before the panel opens; of all the pushed values, only zoom is also pushed into an
 * already open bar.
 */
package com.torritec.sdk.camera.cameranew.controls

import android.content.Context
import com.torritec.sdk.camera.cameranew.controls.CameraSensorControls.Callback
import android.os.Bundle
import android.util.Range
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.torritec.sdk.camera.BuildConfig
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.util.MathUtil
import com.torritec.sdk.common.view.CustomButton
import com.torritec.sdk.common.view.VerticalSeekBar

import kotlin.math.roundToInt

/**
 * Each seek bar works in integer progress steps, and the helpers at the end of the class convert
 * between those steps and real sensor units using the stored ranges.
 */
class CameraSensorControlsFragment : Fragment(), CameraSensorControls {

    /**
     * NONE means no sensor panel is open and no sensor button is selected.
     */
    enum class SensorType {
        NONE,
        ZOOM,
        WHITE_BALANCE,
        EXPOSURE,
        FOCUS
    }

    companion object {
        private const val ZOOM = "ZOOM"
        private const val ZOOM_FORMAT_STRING = "%.1fx"
        private const val WHITE_BALANCE_TEMP_FORMAT_STRING = "%d kelvin"
        private const val TEMPERATURE = "TEMPERATURE"
        private const val EXPOSURE_SHUTTER_SPEED_FORMAT_STRING = "%d ms"
        private const val SHUTTER_SPEED = "SHUTTER_SPEED"
        private const val ISO = "ISO"
        private const val FOCUS = "FOCUS"
        private const val FOCUS_FORMAT_STRING = "%.2f\nmeters"
        /**
         * Focus seek bar resolution: one progress step is 0.05 of the focus distance unit.
         */
        private const val FOCUS_DISTANCE_STEPS = 0.05f
        /**
         * Zoom seek bar resolution: one progress step is a 0.1x change in zoom.
         */
        private const val ZOOM_STEPS_MULTIPLIER = 10
        private const val SLIDE_TIME_MILLIS = 400
        /**
         * Zoom progress 0 stands for this factor, so the bar runs from 1x up to maxZoom.
         */
        private const val MIN_ZOOM = 1

        /**
         * The arguments Bundle is empty; the fragment is configured only through the setters after
         * it is created.
         */
        fun newInstance(): CameraSensorControlsFragment {
            val args = Bundle()
            val fragment = CameraSensorControlsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The panel currently open. Each sensor click handler toggles it, and setCurrentZoom reads it
     * to decide whether a zoom bar is on screen.
     */
    private var currentSensorType: SensorType = SensorType.NONE

    private var resetButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var zoomButton: CustomButton? = null
    private var whiteBalanceButton: CustomButton? = null
    private var exposureButton: CustomButton? = null
    private var focusButton: CustomButton? = null

    private var cameraSensorControlsCallback: Callback? = null

    /**
     * All four default to false, so every sensor button stays hidden until the host enables it.
     */
    private var hasZoomButton = false
    private var hasWhiteBalanceButton = false
    private var hasExposureButton = false
    private var hasFocusButton = false

    /**
     * These start at 0 and are the values each row shows when it is built; the seek bar listeners
     * overwrite them as the user drags.
     */
    private var currentZoom = 0f
    private var currentWhiteBalanceTemp = 0
    private var currentShutterSpeed = 0L
    private var currentIso = 0
    private var currentFocusDistance = 0f
    /**
     * Stays at -1 until setMaxZoom is called; setCurrentZoom skips updating the bar while it is
     * not positive.
     */
    private var maxZoom = -1f
    /**
     * These stay null until their setters run, and the conversion helpers then treat the lower
     * bound as 0 and the bar maximum as 0.
     */
    private var whiteBalanceTemperatureRange: Range<Int>? = null
    private var shutterSpeedRange: Range<Long>? = null
    private var isoRange: Range<Int>? = null
    private var focusDistanceRange: Range<Float>? = null

    override val fragment: Fragment get() = this

    /**
     * Inflates the panel, keeps the button views in fields so updateButtonsState can reach them,
     * and wires each button to its handler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_camera_controls_sensor, container, false)

        resetButton = view.findViewById(R.id.button_reset)
        resetButton?.setOnClickListener {
            // Sets the type to NONE, so the next tap on any sensor button opens its panel instead
            // of toggling it closed.
            currentSensorType = SensorType.NONE
            cameraSensorControlsCallback?.onResetRequested()
        }
        closeButton = view.findViewById(R.id.button_close)
        closeButton?.setOnClickListener {
            currentSensorType = SensorType.NONE
            cameraSensorControlsCallback?.onCloseButtonClicked()
        }
        zoomButton = view.findViewById(R.id.button_zoom)
        zoomButton?.setOnClickListener { onZoomButtonClicked() }
        whiteBalanceButton = view.findViewById(R.id.button_white_balance)
        whiteBalanceButton?.setOnClickListener { onWhiteBalanceButtonClicked() }
        exposureButton = view.findViewById(R.id.button_exposure)
        exposureButton?.setOnClickListener { onExposureButtonClicked() }
        focusButton = view.findViewById(R.id.button_focus)
        focusButton?.setOnClickListener { onFocusButtonClicked() }

        // Applies any setHas... flags set before the view existed; until this point the button
        // fields are null and those setters change nothing on screen.
        updateButtonsState()

        return view
    }

    /**
     * Tapping zoom while zoom is open sets NONE, which deselects every button and leaves the
     * container empty after removeAllViews.
     */
    private fun onZoomButtonClicked() {
        currentSensorType = if (currentSensorType != SensorType.ZOOM) SensorType.ZOOM else SensorType.NONE
        setSelectedSensorButton(currentSensorType)
        val rootLayout = view?.findViewById<ViewGroup>(R.id.seekbar_controls_container)
        // Clearing first keeps only the current sensor's rows in the container, whichever panel
        // was open before.
        rootLayout?.removeAllViews()
        if (currentSensorType == SensorType.ZOOM && rootLayout != null) {
            val seekbarLayout = createSeekbarLayout(rootLayout, R.drawable.ic_vector_zoom)
            // Starting the delayed transition before addView makes the new row slide in rather
            // than appear at once.
            TransitionManager.beginDelayedTransition(rootLayout, getSlideAnimation())
            rootLayout.addView(seekbarLayout)
            configureZoomSeekBarLayout(seekbarLayout)
        }
    }

    private fun onWhiteBalanceButtonClicked() {
        currentSensorType = if (currentSensorType != SensorType.WHITE_BALANCE) SensorType.WHITE_BALANCE else SensorType.NONE
        setSelectedSensorButton(currentSensorType)
        val rootLayout = view?.findViewById<ViewGroup>(R.id.seekbar_controls_container)
        rootLayout?.removeAllViews()
        if (currentSensorType == SensorType.WHITE_BALANCE && rootLayout != null) {
            val seekbarLayout = createSeekbarLayout(rootLayout, R.drawable.ic_vector_temperature)
            TransitionManager.beginDelayedTransition(rootLayout, getSlideAnimation())
            rootLayout.addView(seekbarLayout)
            configureTemperatureSeekbarLayout(seekbarLayout)
        }

    }

    private fun onExposureButtonClicked() {
        currentSensorType = if (currentSensorType != SensorType.EXPOSURE) SensorType.EXPOSURE else SensorType.NONE
        setSelectedSensorButton(currentSensorType)
        val rootLayout = view?.findViewById<ViewGroup>(R.id.seekbar_controls_container)
        rootLayout?.removeAllViews()
        // Exposure shows up to two rows: ISO only when an ISO range has been set, and shutter
        // speed always; ISO is added first, so it comes before shutter speed in the container.
        if (currentSensorType == SensorType.EXPOSURE && rootLayout != null) {
            if (isoRange != null) {
                createIsoSeekbarLayout(rootLayout)
            }
            createShutterSpeedSeekbarLayout(rootLayout)
        }
    }

    private fun onFocusButtonClicked() {
        currentSensorType = if (currentSensorType != SensorType.FOCUS) SensorType.FOCUS else SensorType.NONE
        setSelectedSensorButton(currentSensorType)
        val rootLayout = view?.findViewById<ViewGroup>(R.id.seekbar_controls_container)
        rootLayout?.removeAllViews()
        if (currentSensorType == SensorType.FOCUS && rootLayout != null) {
            val seekbarLayout = createSeekbarLayout(rootLayout, R.drawable.ic_vector_focus)
            TransitionManager.beginDelayedTransition(rootLayout, getSlideAnimation())
            rootLayout.addView(seekbarLayout)
            configureFocusSeekBarLayout(seekbarLayout)
        }
    }

    private fun createIsoSeekbarLayout(rootLayout: ViewGroup) {
        val seekbarLayout = createSeekbarLayout(rootLayout, R.drawable.ic_vector_iso)
        TransitionManager.beginDelayedTransition(rootLayout, getSlideAnimation())
        rootLayout.addView(seekbarLayout)
        configureIsoSeekBarLayout(seekbarLayout)
    }

    private fun createShutterSpeedSeekbarLayout(rootLayout: ViewGroup) {
        val seekbarLayout = createSeekbarLayout(rootLayout, R.drawable.ic_vector_shutter_speed)
        TransitionManager.beginDelayedTransition(rootLayout, getSlideAnimation())
        rootLayout.addView(seekbarLayout)
        configureShutterSpeedSeekBarLayout(seekbarLayout)
    }

    /**
     * Inflates with attachToRoot false so the caller decides when to add the row, after starting
     * its transition.
     */
    private fun createSeekbarLayout(rootLayout: ViewGroup, @DrawableRes icon: Int): View {
        val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val seekBarLayout = layoutInflater.inflate(R.layout.item_seekbar, rootLayout, false)
        return setSeekBarIcon(seekBarLayout, icon)
    }

    private fun setSeekBarIcon(seekbarLayout: View, @DrawableRes icon: Int): View {
        val seekbarIcon = seekbarLayout.findViewById<ImageView>(R.id.seekbar_icon)
        seekbarIcon.setImageResource(icon)
        return seekbarLayout
    }

    private fun configureZoomSeekBarLayout(seekbarLayout: View) {
        // Tags the row with its kind, which differs for each row type built in this class.
        seekbarLayout.tag = ZOOM
        val valueTextView = seekbarLayout.findViewById<TextView>(R.id.tvValue)
        val seekBar = seekbarLayout.findViewById<VerticalSeekBar>(R.id.seekbar)
        // The label starts with the stored zoom as given, while the bar position below is
        // truncated to 0.1 steps.
        valueTextView.text = String.format(ZOOM_FORMAT_STRING, currentZoom)
        seekBar.max = getZoomSeekBarMax(maxZoom)
        seekBar.progress = getZoomSeekBarProgress(currentZoom)
        // The listener is set after max and progress, so setting the starting position does not
        // report a change through the callback.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // currentZoom is rewritten from the bar, so a value such as 2.37 pushed through
                // setCurrentZoom becomes 2.3 once the bar position is applied.
                currentZoom = getZoomValueFromSeekBarProgress(progress)
                valueTextView.text = String.format(ZOOM_FORMAT_STRING, currentZoom)

                // Only user drags report zoom, unless the build's IS_TESTING flag is set; progress
                // changes made by setCurrentZoom update the label without sending that value back
                // to the host.
                if (fromUser || BuildConfig.IS_TESTING.get()) {
                    cameraSensorControlsCallback?.onZoomChanged(currentZoom.toDouble())
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun configureTemperatureSeekbarLayout(seekbarLayout: View) {
        seekbarLayout.tag = TEMPERATURE
        val valueTextView = seekbarLayout.findViewById<TextView>(R.id.tvValue)
        val seekBar = seekbarLayout.findViewById<SeekBar>(R.id.seekbar)
        valueTextView.maxLines = 2
        valueTextView.text = String.format(WHITE_BALANCE_TEMP_FORMAT_STRING, currentWhiteBalanceTemp)
        seekBar.max = getWhiteBalanceTempMax()
        seekBar.progress = getWhiteBalanceSeekBarProgress(currentWhiteBalanceTemp)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Unlike zoom, every progress change is reported, whether it comes from the user
                // or not.
                currentWhiteBalanceTemp = getWhiteBalanceTempValueFromSeekBarProgress(progress)
                valueTextView.text = String.format(WHITE_BALANCE_TEMP_FORMAT_STRING, currentWhiteBalanceTemp)
                cameraSensorControlsCallback?.onWhiteBalanceTempChanged(currentWhiteBalanceTemp)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun configureShutterSpeedSeekBarLayout(seekbarLayout: View) {
        seekbarLayout.tag = SHUTTER_SPEED
        val valueTextView = seekbarLayout.findViewById<TextView>(R.id.tvValue)
        val seekBar = seekbarLayout.findViewById<VerticalSeekBar>(R.id.seekbar)
        valueTextView.maxLines = 2
        // The label and the bar both use the shutter speed as converted by
        // MathUtil.nanosecondsToMilliseconds.
        valueTextView.text = String.format(EXPOSURE_SHUTTER_SPEED_FORMAT_STRING, MathUtil.nanosecondsToMilliseconds(currentShutterSpeed))
        seekBar.max = getExposureShutterSpeedMax()
        // Progress is the converted value itself, so progress 0 stands for zero and not for the
        // range's lower bound.
        seekBar.progress = MathUtil.nanosecondsToMilliseconds(currentShutterSpeed)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The bar value is converted back with MathUtil.millisecondsToNanoseconds before
                // it is stored and reported.
                currentShutterSpeed = MathUtil.millisecondsToNanoseconds(progress)
                valueTextView.text = String.format(EXPOSURE_SHUTTER_SPEED_FORMAT_STRING, progress)
                // ISO and shutter speed are always reported together, so the stored ISO goes along
                // with the new shutter speed.
                cameraSensorControlsCallback?.onExposureChanged(currentIso, currentShutterSpeed)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun configureIsoSeekBarLayout(seekbarLayout: View) {
        seekbarLayout.tag = ISO
        val valueTextView = seekbarLayout.findViewById<TextView>(R.id.tvValue)
        val seekBar = seekbarLayout.findViewById<VerticalSeekBar>(R.id.seekbar)
        valueTextView.text = "$currentIso"
        seekBar.max = getExposureIsoMax()
        seekBar.progress = getExposureIsoSeekBarProgress(currentIso)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress counts up from the range's lower bound; with a range of 100 to 3200,
                // progress 0 gives ISO 100 and the bar maximum is 3100.
                currentIso = progress + (isoRange?.lower ?: 0)
                valueTextView.text = currentIso.toString()
                // Reports the stored shutter speed unchanged alongside the new ISO.
                cameraSensorControlsCallback?.onExposureChanged(currentIso, currentShutterSpeed)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun configureFocusSeekBarLayout(seekbarLayout: View) {
        seekbarLayout.tag = FOCUS
        val valueTextView = seekbarLayout.findViewById<TextView>(R.id.tvValue)
        val seekBar = seekbarLayout.findViewById<SeekBar>(R.id.seekbar)
        // Two lines are reserved because the focus format string puts the unit on its own line.
        valueTextView.setLines(2)
        valueTextView.text = String.format(FOCUS_FORMAT_STRING, currentFocusDistance)
        seekBar.max = getFocusDistanceMax()
        seekBar.progress = getFocusSeekBarProgress(currentFocusDistance)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                currentFocusDistance = getFocusValueFromSeekBarProgress(progress)
                valueTextView.text = String.format(FOCUS_FORMAT_STRING, currentFocusDistance)
                cameraSensorControlsCallback?.onFocusDistanceChanged(currentFocusDistance)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Uses the maxZoom argument rather than the field; for example, maxZoom 5.0 gives (5 - 1) * 10
     * = 40 steps.
     */
    private fun getZoomSeekBarMax(maxZoom: Float): Int {
        return ((maxZoom - MIN_ZOOM) * ZOOM_STEPS_MULTIPLIER).toInt()
    }

    /**
     * Truncates toward zero: zoom 2.37 gives 1.37 * 10 = 13.7, which becomes 13.
     */
    private fun getZoomSeekBarProgress(zoom: Float): Int {
        return ((zoom - MIN_ZOOM) * ZOOM_STEPS_MULTIPLIER).toInt()
    }

    /**
     * The inverse of the progress mapping; progress 13 gives 1 + 1.3 = 2.3 and progress 0 gives
     * 1.0.
     */
    private fun getZoomValueFromSeekBarProgress(progress: Int): Float {
        return MIN_ZOOM + progress.toFloat() / ZOOM_STEPS_MULTIPLIER
    }

    /**
     * Each added row slides in from the end edge over SLIDE_TIME_MILLIS, which is 400 ms.
     */
    private fun getSlideAnimation(): Slide {
        val slideLeft = Slide()
        slideLeft.slideEdge = Gravity.END
        slideLeft.duration = SLIDE_TIME_MILLIS.toLong()
        return slideLeft
    }

    /**
     * Looks the buttons up by id in the current view, so it does nothing when the view does not
     * exist; with NONE, every button is deselected.
     */
    private fun setSelectedSensorButton(sensorType: SensorType) {
        val zoomButton = view?.findViewById<View>(R.id.button_zoom)
        val whiteBalanceButton = view?.findViewById<View>(R.id.button_white_balance)
        val exposureButton = view?.findViewById<View>(R.id.button_exposure)
        val focusButton = view?.findViewById<View>(R.id.button_focus)

        zoomButton?.isSelected = sensorType == SensorType.ZOOM
        whiteBalanceButton?.isSelected = sensorType == SensorType.WHITE_BALANCE
        exposureButton?.isSelected = sensorType == SensorType.EXPOSURE
        focusButton?.isSelected = sensorType == SensorType.FOCUS
    }

    override fun setCallback(callback: Callback) {
        this.cameraSensorControlsCallback = callback
    }

    /**
     * Always stores the value; the bar is moved only when the zoom panel is open, a view exists
     * and a positive max zoom has been set.
     */
    override fun setCurrentZoom(currentZoom: Float) {
        this.currentZoom = currentZoom

        // Only update the zoom seek bar while it is shown.
        if (currentSensorType == SensorType.ZOOM && view != null && maxZoom > 0f) {
            view
                ?.findViewById<View>(R.id.seekbar_layout)
                ?.findViewById<VerticalSeekBar>(R.id.seekbar)?.progress = getZoomSeekBarProgress(currentZoom)
        }
    }

    /**
     * This setter and the other range and value setters below only store the value, which is read
     * the next time the matching row is built.
     */
    override fun setCurrentWhiteBalanceTemp(currentWhiteBalanceTemp: Int) {
        this.currentWhiteBalanceTemp = currentWhiteBalanceTemp
    }

    override fun setMaxZoom(maxZoom: Float) {
        this.maxZoom = maxZoom
    }

    /**
     * Each setHas... setter updates visibility at once when the view exists; otherwise
     * onCreateView applies the flag later.
     */
    override fun setHasZoomButton(hasZoomButton: Boolean) {
        this.hasZoomButton = hasZoomButton
        updateButtonsState()
    }

    override fun setHasWhiteBalanceButton(hasWhiteBalanceButton: Boolean) {
        this.hasWhiteBalanceButton = hasWhiteBalanceButton
        updateButtonsState()
    }

    override fun setHasExposureButton(hasExposureButton: Boolean) {
        this.hasExposureButton = hasExposureButton
        updateButtonsState()
    }

    override fun setHasFocusButton(hasFocusButton: Boolean) {
        this.hasFocusButton = hasFocusButton
        updateButtonsState()
    }

    override fun setWhiteBalanceTemperatureRange(range: Range<Int>) {
        this.whiteBalanceTemperatureRange = range
    }

    override fun setCurrentShutterSpeed(currentShutterSpeed: Long) {
        this.currentShutterSpeed = currentShutterSpeed
    }

    override fun setCurrentIso(currentIso: Int) {
        this.currentIso = currentIso
    }

    override fun setShutterSpeedRange(range: Range<Long>) {
        this.shutterSpeedRange = range
    }

    override fun setIsoRange(range: Range<Int>) {
        this.isoRange = range
    }

    override fun setFocusDistanceRange(range: Range<Float>) {
        this.focusDistanceRange = range
    }

    override fun setCurrentFocusDistance(currentFocusDistance: Float) {
        this.currentFocusDistance = currentFocusDistance
    }

    /**
     * Hidden buttons use GONE, so they take no space in the layout.
     */
    private fun updateButtonsState() {
        zoomButton?.visibility = if (hasZoomButton) View.VISIBLE else View.GONE
        whiteBalanceButton?.visibility = if (hasWhiteBalanceButton) View.VISIBLE else View.GONE
        exposureButton?.visibility = if (hasExposureButton) View.VISIBLE else View.GONE
        focusButton?.visibility = if (hasFocusButton) View.VISIBLE else View.GONE
    }

    private fun getWhiteBalanceTempMax(): Int {
        // With a range of 2000 to 8000, the bar has 6000 steps, one per unit of the range.
        return whiteBalanceTemperatureRange?.let { it.upper - it.lower } ?: 0
    }

    private fun getWhiteBalanceSeekBarProgress(temp: Int): Int {
        // The offset from the lower bound; with a lower bound of 2000, a temperature of 5500 gives
        // progress 3500, and the reverse helper below adds the 2000 back.
        return temp - (whiteBalanceTemperatureRange?.lower ?: 0)
    }

    private fun getWhiteBalanceTempValueFromSeekBarProgress(progress: Int): Int {
        return progress + (whiteBalanceTemperatureRange?.lower ?: 0)
    }

    private fun getExposureShutterSpeedMax(): Int {
        // The maximum is only the upper bound converted by MathUtil, because shutter progress is
        // not offset by the lower bound.
        return shutterSpeedRange?.let { MathUtil.nanosecondsToMilliseconds(it.upper) } ?: 0
    }

    private fun getExposureIsoMax(): Int {
        return isoRange?.let { it.upper - it.lower } ?: 0
    }

    private fun getExposureIsoSeekBarProgress(iso: Int): Int {
        return iso - (isoRange?.lower ?: 0)
    }

    private fun getFocusDistanceMax(): Int {
        // Rounded to the nearest step; a range of 0 to 10 gives 10 / 0.05 = 200 steps.
        return focusDistanceRange?.let { ((it.upper - it.lower) / FOCUS_DISTANCE_STEPS).roundToInt() } ?: 0
    }

    private fun getFocusSeekBarProgress(focusDistance: Float): Int {
        // The distance above the range's lower bound divided by the step, truncated. For example,
        // 0.5 with a lower bound of 0 gives progress 10.
        return ((focusDistance - (focusDistanceRange?.lower ?: 0f)) / FOCUS_DISTANCE_STEPS).toInt()
    }

    private fun getFocusValueFromSeekBarProgress(progress: Int): Float {
        // The inverse of getFocusSeekBarProgress; with a lower bound of 0, progress 37 gives 37 *
        // 0.05 = 1.85.
        return progress * FOCUS_DISTANCE_STEPS + (focusDistanceRange?.lower ?: 0f)
    }
}
