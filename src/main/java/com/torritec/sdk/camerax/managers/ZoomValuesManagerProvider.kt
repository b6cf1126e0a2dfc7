/*
 * Single-method supplier of the slider manager that handles the zoom range.
 */
package com.torritec.sdk.camerax.managers

/**
 * Contract which provide [SliderValuesManager] instance responsible for
 * handling value range for Zoom sliderbar
 *
 */
fun interface ZoomValuesManagerProvider {
    fun provideZoomValuesManager(): SliderValuesManager
}
