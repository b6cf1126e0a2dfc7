/*
 * Layout constants for primary screens: a corner radius, fractions that place content and actions
 * on screen, spacing and button ratios, and action icon sizes.
 */
package com.dalmedor.resources

import androidx.compose.ui.unit.dp

internal object PrimaryDimens {

    // Primary global sizes
    val PRIMARY_CORNER_RADIUS = 6.dp

    // Screen aspect
    internal const val PRIMARY_CONTENT_TOP_GUIDELINE = 0.10f
    internal const val PRIMARY_CONTENT_WIDTH_PERCENT = 0.88f
    /**
     * Splits the width left over by the content evenly between both sides: (1 - 0.88) / 2 = 0.06
     * of the width per side.
     */
    val horizontalOffsetPercent: Float get() = (1 - PRIMARY_CONTENT_WIDTH_PERCENT) / 2
    internal const val PRIMARY_CONTENT_BOTTOM_GUIDELINE = 0.03f
    internal const val PRIMARY_ACTION_TOP_GUIDELINE = 0.02f

    internal const val SMALL_SPACE_RATIO = 95.0f
    internal const val MEDIUM_SPACE_RATIO = 20.0f
    internal const val LARGE_SPACE_RATIO = 12.0f
    internal const val X_LARGE_SPACE_RATIO = 5.0f
    internal const val XX_LARGE_SPACE_RATIO = 3.644f

    val PRIMARY_ACTION_ITEM_SIZE = 17.dp
    val PRIMARY_ACTION_CLICK_AREA_SIZE = 18.dp

    internal const val PRIMARY_BUTTON_RATIO = 7.5f
}
