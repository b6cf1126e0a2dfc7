/*
 * Defines two fixed status and tutorial colors, plus two Colors extensions that choose black or
 * white depending on whether the palette is light.
 */
package br.com.brabeza.cockpit.vision360.view.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import br.com.brabeza.design.core.ui.theme.WM_COLOR_BLACK
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE

val COMPLETED_STATUS_COLOR = Color(0xFF33CC74)
val PLAY_TUTORIAL_COLOR = Color(0xFFDF3543)

/**
 * Mirrors APP_THEME_COLOR: black content on light palettes, white on dark ones.
 */
val Colors.APP_CONTENT_COLOR: Color
    get() = if (isLight) WM_COLOR_BLACK else WM_COLOR_WHITE

val Colors.APP_THEME_COLOR: Color
    get() = if (isLight) WM_COLOR_WHITE else WM_COLOR_BLACK
