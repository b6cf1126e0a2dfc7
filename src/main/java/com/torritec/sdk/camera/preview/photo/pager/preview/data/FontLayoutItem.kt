/*
 * Lato font weights, each mapping a display label to a font resource id.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

import androidx.annotation.FontRes
import com.torritec.sdk.camera.R

enum class FontLayoutItem(val text: String, @FontRes val fontId: Int) {
    LIGHT("Lato-Light", R.font.lato_light), MEDIUM("Lato-Medium", R.font.lato_medium), BOLD("Lato-Bold", R.font.lato_bold)
}
