/*
 * WMTheme chooses light or dark design colors and Material colors from one flag. It publishes
 * them, together with new typography, dimension and font size objects, through composition locals.
 * It then renders the content inside MaterialTheme. The defaults of the locals below apply only
 * when they are read outside WMTheme.
 */
package br.com.brabeza.design.core.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import br.com.brabeza.design.core.ui.theme.compose.WMColors
import br.com.brabeza.design.core.ui.theme.compose.WMColorsDark
import br.com.brabeza.design.core.ui.theme.compose.WMColorsLight
import br.com.brabeza.design.core.ui.theme.compose.WMDimens
import br.com.brabeza.design.core.ui.theme.compose.WMFontSize
import br.com.brabeza.design.core.ui.theme.compose.WMType

/**
 * A static local does not track where it is read, so providing a different value recomposes all
 * the provided content. When nothing is provided, it falls back to light colors.
 */
val LocalWMColors = staticCompositionLocalOf<WMColors> {
    WMColorsLight()
}

val LocalWMTypography = staticCompositionLocalOf<WMType> {
    WMType()
}

val LocalWMDimens = staticCompositionLocalOf<WMDimens> {
    WMDimens()
}

val LocalWMFontSize = staticCompositionLocalOf<WMFontSize> {
    WMFontSize()
}

@Composable
fun WMTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {

    // The same flag drives both palettes, so the design colors and the Material colors are always
    // in the same mode.
    val themeColors = if(darkTheme) WMColorsDark() else WMColorsLight()

    val colorPalette = if(darkTheme) darkColors() else lightColors()

    CompositionLocalProvider(
        LocalWMColors provides themeColors,
        LocalWMTypography provides WMType(),
        LocalWMDimens provides WMDimens(),
        LocalWMFontSize provides WMFontSize()
    ) {
        MaterialTheme(
            colors = colorPalette,
            content = content
        )
    }

}
