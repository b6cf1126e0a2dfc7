/*
 * Gathers spacing values in dp and text sizes in sp into one object for layouts to reference.
 * Margins run from 2 to 24 dp, plus a 50 dp step. Fonts run from 8 to 48 sp.
 */
package br.com.brabeza.design.core.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
    val MARGIN_XS_MALL = 2.dp
    val MARGIN_EXTRA_SMALL = 4.dp
    val MARGIN_INTERMEDIATE_SMALL = 8.dp
    val MARGIN_SMALL = 12.dp
    val MARGIN_NORMAL = 16.dp
    val MARGIN_LARGE = 20.dp
    val MARGIN_EXTRA_LARGE = 24.dp
    val MARGIN_EXTRAS_X_LARGE = 50.dp

    /**
     * sp scales with screen density and also with the user's font size setting, while dp follows
     * density only.
     */
    private val FONT_SIZE_XX_SMALL_MIN = 8.sp
    val FONT_SIZE_XX_SMALL = 10.sp
    private val FONT_SIZE_XX_SMALL_MAX = 10.sp
    val FONT_SIZE_SMALL = 12.sp
    val FONT_SIZE_NORMAL = 14.sp
    val FONT_SIZE_LARGE = 16.sp
    val FONT_SIZE_EXTRAS_LARGE = 18.sp
    val FONT_SIZE_EXTRAS_LARGE_MAX = 20.sp
    private val FONT_SIZE_HEADLINE = 25.sp
    private val FONT_SIZE_TITLE = 32.sp
    private val FONT_SIZE_DISPLAY = 48.sp
}
