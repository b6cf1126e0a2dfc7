/*
 * Holds a light colour palette as a data class whose constructor defaults are ARGB colour
 * literals, so callers can build it with no arguments or swap single colours through named
 * arguments or copy(). Members marked override satisfy the WMColors interface, and the rest can
 * only be read through the WMColorsLight type itself.
 */
package br.com.brabeza.design.core.ui.theme.compose

import androidx.compose.ui.graphics.Color

/**
 * The four transparentNeutralLow colours reuse the RGB of neutralLowDark (2E2D37) and change only
 * the leading alpha byte: 0x3D is 61/255, about 24%, 0x7A about 48%, 0xA3 about 64% and 0xCC
 * exactly 80%, so Light, Medium, Intense and Semiopaque run from most to least see-through.
 */
data class WMColorsLight(

    //Basic
    override val brandPrimaryDark: Color = Color(0xFF8C0A22),
    val brandPrimaryLight: Color = Color(0xFFFFB2C1),
    override val brandPrimaryMedium: Color = Color(0xFFE22446),

    val complementaryPrimaryDark: Color = Color(0xFF2F2F67),
    override val complementaryPrimaryLight: Color = Color(0xFFBFBFFF),
    override val complementaryPrimaryMedium: Color = Color(0xFF5858BF),

    override val neutralHighDark: Color = Color(0xFFEDECF2),
    override val neutralHighLight: Color = Color(0xFFFFFFFF),
    override val neutralHighMedium: Color = Color(0xFFFBFBFF),

    override val neutralLowDark: Color = Color(0xFF2E2D37),
    override val neutralLowLight: Color = Color(0xFFD0CFDA),
    override val neutralLowMedium: Color = Color(0xFF6A6977),

    val supportCriticalDark: Color = Color(0xFF822E1A),
    override val supportCriticalLight: Color = Color(0xFFFFC4B4),
    override val supportCriticalMedium: Color = Color(0xFFE55C39),

    val supportInformativeDark: Color = Color(0xFF0E677A),
    val supportInformativeLight: Color = Color(0xFFC6ECF4),
    override val supportInformativeMedium: Color = Color(0xFF16A6C7),

    override val supportSuccessDark: Color = Color(0xFF134D2C),
    override val supportSuccessLight: Color = Color(0xFFBFEED3),
    override val supportSuccessMedium: Color = Color(0xFF269957),

    val supportWarningDark: Color = Color(0xFF594309),
    override val supportWarningLight: Color = Color(0xFFFCE2A0),
    override val supportWarningMedium: Color = Color(0xFFFFBE1A),

    //Semitransparent
    val transparentNeutralLowIntense: Color = Color(0xA32E2D37),
    val transparentNeutralLowLight: Color = Color(0x3D2E2D37),
    val transparentNeutralLowMedium: Color = Color(0x7A2E2D37),
    val transparentNeutralLowSemiopaque: Color = Color(0xCC2E2D37)
) : WMColors
