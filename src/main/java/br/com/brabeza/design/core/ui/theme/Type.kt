/*
 * Declares font families and weight aliases for Compose text. Poppins comes from a bundled font
 * resource, and Roboto is looked up on the device by name. Each family has only a normal weight.
 */
package br.com.brabeza.design.core.ui.theme

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import br.com.brabeza.design.R

val Poppins = FontFamily(
    fonts = listOf(
        Font(
            R.font.poppins_regular,
            FontWeight.Normal
        )
    )
)
val Roboto = FontFamily(
    fonts = listOf(
        Font(
            DeviceFontFamilyName("Roboto"),
            FontWeight.Normal
        )
    )
)

val Regular = FontWeight.Normal
val SemiBold = FontWeight.SemiBold
val Bold = FontWeight.Bold
val Light = FontWeight.Light
