/*
 * Defines a size scale as a data class of Dp values with defaults from 4.dp to 80.dp, plus
 * read-only dsSpacing aliases that forward to those values.
 */
package br.com.brabeza.design.core.ui.theme.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class WMDimens(
    val large: Dp = 58.dp,
    val medium: Dp = 48.dp,
    val micro: Dp = 12.dp,
    val nano: Dp = 8.dp,
    val quark: Dp = 4.dp,
    val small: Dp = 40.dp,
    val xLarge: Dp = 64.dp,
    val xSmall: Dp = 32.dp,
    val xxLarge: Dp = 72.dp,
    val xxSmall: Dp = 24.dp,
    val xxxLarge: Dp = 80.dp,
    val xxxSmall: Dp = 20.dp,
    val xxxxSmall: Dp = 16.dp
) {
    /**
     * Each alias is a getter with no backing field, so it follows the values passed to the
     * constructor or copy(), and data-class equality ignores it; xxLarge and xxxLarge have no
     * alias.
     */
    val dsSpacingQuark: Dp get() = quark
    val dsSpacingNano: Dp get() = nano
    val dsSpacingMicro: Dp get() = micro
    val dsSpacing4xSmall: Dp get() = xxxxSmall
    val dsSpacing3Xsmall: Dp get() = xxxSmall
    val dsSpacing2Xsmall: Dp get() = xxSmall
    val dsSpacingXSmall: Dp get() = xSmall
    val dsSpacingSmall: Dp get() = small
    val dsSpacingMedium: Dp get() = medium
    val dsSpacingLarge: Dp get() = large
    val dsSpacingXLarge: Dp get() = xLarge
}
