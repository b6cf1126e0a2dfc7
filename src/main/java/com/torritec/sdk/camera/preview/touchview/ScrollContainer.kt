/*
 * Declares a slider controller that also reports whether its content can scroll.
 */
package com.torritec.sdk.camera.preview.touchview

internal interface ScrollContainer : SliderController {
    fun isScrollable(): Boolean

    fun canScroll(): Boolean
}
