/*
 * Mutable state of one text overlay, covering position, rotation, scale, text, colors, font and
 * hint; createDefault builds a blank overlay of white text on black.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

import android.graphics.Color
import android.graphics.Typeface

data class TextOverlayInfo(
    var x: Float,
    var y: Float,
    var rotation: Float,
    var scale: Float,
    var text: String,
    var backgroundColor: Int,
    var textColor: Int,
    var customColor: Int,
    var font: Typeface,
    var hintText: String,
) {

    companion object {
        private const val DEFAULT_SCALE = 1f

        /**
         * Starts at the origin, unrotated, at scale 1, with empty text and a transparent
         * customColor; only hintText and font come from the caller.
         */
        fun createDefault(hintText: String, defaultFont: Typeface) = TextOverlayInfo(
            0f, 0f, 0f,
            DEFAULT_SCALE, "", Color.BLACK, Color.WHITE,
            Color.TRANSPARENT, defaultFont, hintText
        )
    }
}
