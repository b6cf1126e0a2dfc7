/*
 * Supplies data-class implementations of the FAB color, size and menu-button interfaces, plus
 * composable factory functions that build them. The factories only pass their arguments through.
 * Only buttonColors fills in defaults, and it reads them from WMTheme, so it has to run inside
 * composition.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import br.com.brabeza.design.core.ui.theme.WMTheme

object WMFabDefaults {
    data class DefaultWMFabButtonColors(
        override val defaultBackgroundColor: Color,
        override val openBackgroundColor: Color,
        override val menuButtonBackgroundColor: Color
    ) : WMFabButtonColors

    data class DefaultWMFabButtonSizes(
        override val defaultButtonSize: Dp,
        override val menuButtonSize: Dp
    ) : WMFabButtonSizes

    /**
     * onClick is part of the data-class equality and is compared by reference, so two buttons with
     * different lambda objects are not equal.
     */
    data class WMFabMenuButtonImpl(
        override val icon: Int,
        override val description: String?,
        override val onClick: () -> Unit
    ) : WMFabMenuButton

    @Composable
    fun buttonColors(
        defaultBackgroundColor: Color = WMTheme.colors.dsColorsBrandPrimaryMedium,
        openBackgroundColor: Color = WMTheme.colors.dsColorsNeutralLowDark,
        menuButtonBackgroundColor: Color = WMTheme.colors.dsColorsBrandPrimaryMedium
    ): WMFabButtonColors = DefaultWMFabButtonColors(
        defaultBackgroundColor = defaultBackgroundColor,
        openBackgroundColor = openBackgroundColor,
        menuButtonBackgroundColor = menuButtonBackgroundColor
    )

    @Composable
    fun buttonSizes(
        defaultButtonSize: Dp,
        menuButtonSize: Dp
    ): WMFabButtonSizes = DefaultWMFabButtonSizes(
        defaultButtonSize = defaultButtonSize,
        menuButtonSize = menuButtonSize
    )

    /**
     * Requires a non-null description, although the interface and WMFabMenuButtonImpl both accept
     * null.
     */
    /** menuButton under the argument names that other callers use. */
    @Composable
    fun menuButton(text: String, drawableRes: Int, onClick: () -> Unit) = menuButton(icon = drawableRes, description = text, onClick = onClick)

    @Composable
    fun menuButton(
        icon: Int,
        description: String,
        onClick: () -> Unit
    ): WMFabMenuButton = WMFabMenuButtonImpl(
        icon = icon,
        description = description,
        onClick = onClick
    )
}
