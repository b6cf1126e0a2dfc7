package com.torritec.sdk.camerax.controllers

/**
 * Exposition of camera fragment capabilities - linear zooming.
 */
interface LinearlyZoomable {
    /**
     * Method for setting custom zoom value.
     */
    fun linearZoom(value: Float)
}
