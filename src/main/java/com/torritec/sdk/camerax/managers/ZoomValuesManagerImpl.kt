/*
 * Keeps the zoom range and default in memory but stores the chosen zoom in SharedPreferences, so
 * every read returns the last value the user saved.
 */
package com.torritec.sdk.camerax.managers

import android.content.SharedPreferences

/**
 * Implementation of the [SliderValuesManager]
 * which stores a [currentValue] in the [sharedPreferences] to be able
 * to obtain latest choice made by the user
 *
 */
internal class ZoomValuesManagerImpl(
    private val sharedPreferences: SharedPreferences,
    override var minValue: Float,
    override var maxValue: Float,
    override val defaultValue: Float,
) : SliderValuesManager {
    override var currentValue: Float
        set(value) {
            if (isValidValue(value)) {
                // Only in-range values are written; out-of-range values are silently dropped, and
                // apply() writes asynchronously.
                sharedPreferences.edit().putFloat(KEY_ZOOM_LEVEL, value).apply()
            }
        }
        get() = sharedPreferences.getFloat(KEY_ZOOM_LEVEL, defaultValue)

    /**
     * The product check accepts only bounds that are both non-zero with the same sign, so minValue
     * 0 rejects every value and no write happens.
     */
    override fun isValidValue(value: Float): Boolean =
        (minValue * maxValue) > 0 && value <= maxValue && minValue <= value

    companion object {
        private const val KEY_ZOOM_LEVEL = "KEY_ZOOM_LEVEL"
    }
}
