package com.torritec.sdk.camera.helper

import android.util.Range
import androidx.core.util.Pair
import com.torritec.sdk.camera2.CameraInfo
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.SdkResult

/**
 * Bridges the camera ViewModel to its hosting screen; implementations decide how finished results
 * and prompts are shown and clamp raw camera ranges to the bounds in the companion object.
 */
interface CameraActivityHelper {

    /**
     * Invoked when the ViewModel has finished its work.
     *
     * @param sdkResult The result of what the ViewModel did.
     */
    fun onViewModelFinished(sdkResult: SdkResult)

    /**
     * Allows the ViewModel to prompt the user with an [action].
     *
     * @param action The action to be prompted.
     */
    fun promptForAction(action: PromptedAction)

    /**
     * Gets a list of cameras to be used in the camera resolution chooser.
     *
     * @param includeHidden Include cameras that haven't been explicitly enabled?
     *
     * @return A list of camera resolutions.
     */
    fun getCameraResList(cameraInfos: List<CameraInfo>, includeHidden: Boolean): List<Pair<String, Int>>

    /**
     * Gets the usable ISO range.
     *
     * @param isoRange The ISO range of the camera.
     *
     * @return The usable ISO range.
     */
    fun getUsableIsoRange(isoRange: Range<Int>): Range<Int>

    /**
     * Gets the usable temperature range for White Balance.
     *
     * @return The usable temperature range.
     */
    fun getUsableTemperatureRange(): Range<Int>

    /**
     * Gets the usable shutter speed range in milliseconds.
     *
     * @param shutterSpeedRange The Shutter Speed range of the camera.
     *
     * @return The usable Shutter Speed range in milliseconds.
     */
    fun getUsableShutterSpeedRangeMs(shutterSpeedRange: Range<Long>): Range<Int>

    /**
     * Gets the usable shutter speed range in nanoseconds.
     *
     * @param shutterSpeedRange The Shutter Speed range of the camera.
     *
     * @return The usable Shutter Speed range in nanoseconds.
     */
    fun getUsableShutterSpeedRangeNs(shutterSpeedRange: Range<Long>): Range<Long>

    /**
     * Bounds shared by implementations of the range getters; white balance is in kelvin, shutter
     * speed in nanoseconds, so 100_000_000L caps exposure at 100 ms.
     */
    companion object {

        /**
         * Min temperature for white balance.
         */
        const val WHITE_BALANCE_TEMPERATURE_LOWER_BOUND = 1000

        /**
         * Max temperature for white balance.
         */
        const val WHITE_BALANCE_TEMPERATURE_UPPER_BOUND = 15_000

        /**
         * Min shutter speed for exposure.
         */
        const val EXPOSURE_SHUTTER_SPEED_LOWER_BOUND = 0L

        /**
         * Max shutter speed for exposure.
         */
        const val EXPOSURE_SHUTTER_SPEED_UPPER_BOUND = 100_000_000L

        /**
         * Min ISO range size for exposure.
         */
        const val EXPOSURE_ISO_RANGE_MIN_SIZE = 300L

        /**
         * Upper bound for focus distance (in diopters).
         */
        const val FOCUS_DISTANCE_UPPER_BOUND = 10f
    }
}
