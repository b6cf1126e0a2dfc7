/*
 * Callers import these text styles and colours from this package; WMType and WMColors hold them
 * as members, which win over these extensions, so each one reads the member.
 */
package br.com.brabeza.design.core.ui.theme.compose.extensions

import br.com.brabeza.design.core.ui.theme.compose.WMColors
import br.com.brabeza.design.core.ui.theme.compose.WMType

val WMType.androidBodyRegularXSmall get() = androidBodyRegularXSmall
val WMType.androidCaptionRegularXxSmall get() = androidCaptionRegularXxSmall
val WMColors.supportInformativeMedium get() = supportInformativeMedium
val WMColors.neutralLowLight get() = neutralLowLight
val WMColors.neutralLowDark get() = neutralLowDark
val WMColors.brandPrimaryMedium get() = brandPrimaryMedium
