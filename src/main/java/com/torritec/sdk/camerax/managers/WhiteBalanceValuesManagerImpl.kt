/*
 * Keeps the white balance range in memory, starting at 0..0. An unset or rejected current value
 * falls back to the range midpoint.
 */
package com.torritec.sdk.camerax.managers

/**
 * [SliderValuesManager] implementation for handling white balance values
 *
 */
internal class WhiteBalanceValuesManagerImpl : SliderValuesManager {
    override var minValue: Float = 0f
    override var maxValue: Float = 0f

    override val defaultValue: Float
        get() = (minValue + maxValue) / 2f

    /**
     * The -1 starting value marks "not set", so the getter reports defaultValue until a valid
     * non-negative value is stored.
     */
    override var currentValue: Float = -1f
        set(value) {
            field = when {
                // A rejected value is stored as the midpoint, so the slider resets rather than
                // keeping the last value.
                isValidValue(value).not() -> defaultValue
                else -> value
            }
        }
        get() = when {
            field < 0f -> defaultValue
            else -> field
        }

    override fun isValidValue(value: Float): Boolean = value <= maxValue && minValue <= value
}
