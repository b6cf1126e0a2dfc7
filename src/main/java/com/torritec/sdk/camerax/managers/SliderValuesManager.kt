/*
 * Describes a slider's range, its default and current value, and maps between real values and a
 * slider fraction: convertPercentToValue scales a fraction linearly into [minValue; maxValue], and
 * convertValueToPercent reverses it, both reading minValue and maxValue at call time.
 */
package com.torritec.sdk.camerax.managers

/**
 * Basic outer contract for working with values for any Slider
 *
 */
interface SliderValuesManager {
    /**
     * Default value which will be used until user change it
     */
    val defaultValue: Float

    /**
     * Minimum allowed value
     */
    var minValue: Float

    /**
     * Maximum allowed value
     */
    var maxValue: Float

    /**
     * Expose value related to [maxValue] and [minValue]
     * which determines slidebars position
     */
    var currentValue: Float

    /**
     * [value] expected in range  [minValue; maxValue]
     * Returns [Boolean] which determines is [value] is allowed or not
     */
    fun isValidValue(value: Float): Boolean

    /**
     * [percent] is expected in range [0f; 1f] and
     * will be converted into the range between [minValue] and [maxValue]
     *
     */
    fun convertPercentToValue(percent: Float): Float = minValue + (maxValue - minValue) * percent

    /**
     * Converts [value] from the range between [minValue] and [maxValue] into a fraction in range [0f; 1f]
     *
     */
    fun convertValueToPercent(value: Float): Float {
        // Linear inverse of convertPercentToValue: with minValue 1, maxValue 5 and value 3, this
        // gives (3 - 1) / (5 - 1) = 0.5; a value outside the range gives a result below 0 or above
        // 1.
        return (value - minValue) / (maxValue - minValue)
    }
}
