package br.com.brabeza.design.core.ui.theme.compose

import androidx.compose.ui.graphics.Color

/**
 * Code typed as WMColors sees only these six tokens; WMColorsDark's other colors need the concrete
 * type.
 */
interface WMColors {

    val neutralLowMedium: Color
    val neutralLowLight: Color
    val neutralLowDark: Color
    val neutralHighLight: Color
    val neutralHighDark: Color
    val supportSuccessMedium: Color
}
