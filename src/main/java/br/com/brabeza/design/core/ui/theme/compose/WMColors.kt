/*
 * Defines the color tokens a theme must supply and derives the design-system ds* names from them.
 * An implementation provides the eighteen abstract colors, and each ds* property is a default
 * getter that either forwards to one of those colors or returns a fixed literal. Because the
 * getters are evaluated on each read, the ds* values always follow whatever the implementing
 * instance holds. Code can read either naming scheme against the same object.
 */
package br.com.brabeza.design.core.ui.theme.compose

import androidx.compose.ui.graphics.Color

/**
 * The tokens that code typed as WMColors reads; the ds* names are the design system's token names
 * for the same colors (the Lighter/Darker steps have no field of their own).
 */
interface WMColors {

    /**
     * These eighteen abstract properties are the only members an implementer must provide;
     * everything below has a default.
     */
    val neutralLowMedium: Color
    val neutralLowLight: Color
    val neutralLowDark: Color
    val neutralHighLight: Color
    val neutralHighDark: Color
    val supportSuccessMedium: Color
    val brandPrimaryDark: Color
    val brandPrimaryMedium: Color
    val complementaryPrimaryLight: Color
    val complementaryPrimaryMedium: Color
    val neutralHighMedium: Color
    val supportCriticalLight: Color
    val supportCriticalMedium: Color
    val supportInformativeMedium: Color
    val supportSuccessDark: Color
    val supportSuccessLight: Color
    val supportWarningLight: Color
    val supportWarningMedium: Color

    /**
     * Each forwarding getter recomputes on read, so a WMColorsDark copy with a different
     * brandPrimaryMedium changes both dsColorsBrandPrimaryMedium and dsColorsPrimaryHighDefault.
     */
    val dsColorsBrandPrimaryMedium: Color get() = brandPrimaryMedium
    val dsColorsBrandComplementaryMedium: Color get() = complementaryPrimaryMedium
    val dsColorsBrandComplementaryLight: Color get() = complementaryPrimaryLight
    /**
     * A fixed literal rather than a forward, so it stays the same in every implementation that
     * doesn't override it.
     */
    val dsColorsBrandComplementaryLighter: Color get() = Color(0xFFE5E5FF)
    val dsColorsPrimaryLowDark: Color get() = brandPrimaryDark
    val dsColorsPrimaryHighDefault: Color get() = brandPrimaryMedium
    /**
     * dsColorsNeutralHigh, dsColorsNeutralHighLighter and dsColorsNeutralHighLight all resolve to
     * neutralHighLight, so changing that one token moves all three.
     */
    val dsColorsNeutralHigh: Color get() = neutralHighLight
    val dsColorsNeutralHighLighter: Color get() = neutralHighLight
    val dsColorsNeutralHighLight: Color get() = neutralHighLight
    val dsColorsNeutralHighMedium: Color get() = neutralHighMedium
    val dsColorsNeutralHighDark: Color get() = neutralHighDark
    val dsColorsNeutralHighDarker: Color get() = Color(0xFFE0DFE8)
    /**
     * dsColorsNeutralMedium and dsColorsNeutralLowMedium both read neutralLowMedium.
     */
    val dsColorsNeutralMedium: Color get() = neutralLowMedium
    val dsColorsNeutralLowLighter: Color get() = Color(0xFFAEAEBA)
    val dsColorsNeutralLowLight: Color get() = neutralLowLight
    val dsColorsNeutralLowMedium: Color get() = neutralLowMedium
    val dsColorsNeutralLowDark: Color get() = neutralLowDark
    val dsColorsNeutralLowDarker: Color get() = Color(0xFF1B1A21)
    /**
     * The Feedback names map onto the support tokens: Positive reads the Success colors.
     */
    val dsColorsFeedbackCriticalLight: Color get() = supportCriticalLight
    val dsColorsFeedbackCriticalMedium: Color get() = supportCriticalMedium
    val dsColorsFeedbackInformativeMedium: Color get() = supportInformativeMedium
    val dsColorsFeedbackPositiveLight: Color get() = supportSuccessLight
    val dsColorsFeedbackPositiveMedium: Color get() = supportSuccessMedium
    val dsColorsFeedbackPositiveDark: Color get() = supportSuccessDark
    val dsColorsFeedbackWarningLight: Color get() = supportWarningLight
    val dsColorsFeedbackWarningMedium: Color get() = supportWarningMedium
}
