/*
 * Callers import these text styles (and PreviewWM) from this package; WMType holds them as members,
 * which win over these extensions, so each one reads the member.
 */
package br.com.brabeza.design.core.ui.theme

import androidx.compose.runtime.Composable
import br.com.brabeza.design.core.ui.theme.compose.WMType

val WMType.androidBodyRegularXSmall get() = androidBodyRegularXSmall
val WMType.androidBodyRegularSmall get() = androidBodyRegularSmall
val WMType.androidBodyRegularMedium get() = androidBodyRegularMedium
val WMType.androidBodySemiboldXSmall get() = androidBodySemiboldXSmall
val WMType.androidSubtitleSmall get() = androidSubtitleSmall
val WMType.androidCaptionRegularXxSmall get() = androidCaptionRegularXxSmall
val WMType.androidTitleMedium get() = androidTitleMedium

/** Wraps a preview in the design theme. */
@Composable
fun PreviewWM(content: @Composable () -> Unit) = WMTheme(content = content)
