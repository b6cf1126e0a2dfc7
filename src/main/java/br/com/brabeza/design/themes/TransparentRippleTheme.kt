// RippleTheme is deprecated at error level in Compose 1.7; this build compiles the given ripple code.
@file:Suppress("DEPRECATION_ERROR")

package br.com.brabeza.design.themes

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme whose alphas are all zero, so press, focus, drag and hover states draw no visible
 * ripple.
 */
class TransparentRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        pressedAlpha = 0.0f,
        focusedAlpha = 0.0f,
        draggedAlpha = 0.0f,
        hoveredAlpha = 0.0f,
    )
}
