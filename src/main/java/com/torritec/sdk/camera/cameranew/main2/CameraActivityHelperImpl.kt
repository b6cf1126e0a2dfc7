/*
 * Default camera helper that narrows the ranges a device reports for ISO and shutter speed to
 * usable subranges, gives a fixed colour-temperature range, and labels each lens for the lens
 * picker. The labels come from comparing each lens's field of view with the first lens in the
 * list. Prompting and view-model completion are no-ops here, so subclasses can override them.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.util.Range
import androidx.core.util.Pair
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.helper.CameraActivityHelper
import com.torritec.sdk.camera2.CameraInfo
import com.torritec.sdk.common.util.MathUtil
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.SdkResult

open class CameraActivityHelperImpl : CameraActivityHelper {

    override fun getUsableIsoRange(isoRange: Range<Int>) =
            isoRange.intersect(isoRange.lower, calculateIsoUpperRange(isoRange))

    /**
     * Picks the last divisor n for which upper / n - lower is still at least 300. For 100..3200
     * the deltas fall from 1500 at n=2 to 300 at n=8 and 255 at n=9, so the divisor is 8 and the
     * result is 3200/8 + 100 = 500.
     */
    private fun calculateIsoUpperRange(isoRange: Range<Int>): Int {
        var divisor = 1
        // If no n breaks the loop, divisor stays 1 and the result is upper + lower, which the
        // intersect in getUsableIsoRange clamps back to upper.
        for (n in 2 until isoRange.upper) {
            // Quit looking when delta gets too small (and return last n to be used)
            if (isoRange.upper / n - isoRange.lower < 300) {
                divisor = n - 1
                break
            }
        }
        // Integer division, so the result is at least lower and the intersect range stays valid.
        return isoRange.upper / divisor + isoRange.lower
    }

    /**
     * Caps exposure at 100,000,000 ns (100 ms), and intersect keeps the device's own bounds where
     * they are tighter.
     */
    override fun getUsableShutterSpeedRangeNs(shutterSpeedRange: Range<Long>): Range<Long> =
            shutterSpeedRange.intersect(0L, 100_000_000L)

    override fun getUsableShutterSpeedRangeMs(shutterSpeedRange: Range<Long>): Range<Int> =
            getUsableShutterSpeedRangeNs(shutterSpeedRange).let {
                Range(MathUtil.nanosecondsToMilliseconds(it.lower),
                        MathUtil.nanosecondsToMilliseconds(it.upper))
            }

    /**
     * Returns lens id paired with a string resource when expositionsEnabled, else a drawable, in
     * input order; an empty list gives an empty result.
     */
    override fun getCameraResList(cameraList: List<CameraInfo>, expositionsEnabled: Boolean): List<Pair<String, Int>> {
        val resList = arrayListOf<Pair<String, Int>>()
        var standardLensFov = 0.0
        cameraList.forEachIndexed { index, cameraInfo ->
            val id = cameraInfo.id
            val fov = cameraInfo.fov
            when (index) {
                // The first camera is the reference lens, and its fov becomes the baseline for
                // every later entry.
                0 -> {
                    // 1x
                    standardLensFov = fov
                    resList.add(Pair(id, if(expositionsEnabled) R.string.lens_1x else R.drawable.ic_zoom_1x))
                }
                else -> {
                    // A strictly wider field of view than the reference is labelled wide; an equal
                    // or narrower one is labelled 2x.
                    if (fov > standardLensFov) {
                        // wide
                        resList.add(Pair(id, if(expositionsEnabled) R.string.lens_wide else R.drawable.ic_zoom_wide))
                    } else {
                        resList.add(Pair(id, if(expositionsEnabled) R.string.lens_2x else R.drawable.ic_zoom_2x))
                    }
                }
            }
        }
        return resList
    }

    /**
     * Fixed range in Kelvin-style units, independent of the device.
     */
    override fun getUsableTemperatureRange() = Range(1000, 15000)

    override fun promptForAction(action: PromptedAction) {
        // Do nothing
    }

    override fun onViewModelFinished(result: SdkResult) {
        // Do nothing
    }
}
