/*
 * Single-method supplier of the slider manager that handles the white balance range.
 */
package com.torritec.sdk.camerax.managers

/**
 * Contract which provide [SliderValuesManager] instance responsible for
 * handling value range for white balance sliderbar
 *
 */
fun interface WhiteBalanceValuesManagerProvider {
    fun provideWhiteBalanceValuesManager(): SliderValuesManager
}
