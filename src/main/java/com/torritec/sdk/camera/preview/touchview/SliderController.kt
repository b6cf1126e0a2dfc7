/*
 * Lets a caller block or unblock a slider; calling blockSlider() with no argument blocks it.
 */
package com.torritec.sdk.camera.preview.touchview

interface SliderController {
    fun blockSlider(block: Boolean = true)

    fun unblockSlider()
}
