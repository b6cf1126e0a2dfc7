/*
 * Exposes the values provided by the WMTheme composable through composable getters. Each read
 * returns the nearest provided colors, dimensions or typography.
 */
package br.com.brabeza.design.core.ui.theme

import androidx.compose.runtime.Composable

import br.com.brabeza.design.core.ui.theme.compose.WMColors
import br.com.brabeza.design.core.ui.theme.compose.WMDimens
import br.com.brabeza.design.core.ui.theme.compose.WMType

object WMTheme {
    val colors: WMColors
        @Composable
        get() = LocalWMColors.current

    val dimens: WMDimens
        @Composable
        get() = LocalWMDimens.current

    val typography: WMType
        @Composable
        get() = LocalWMTypography.current
}
