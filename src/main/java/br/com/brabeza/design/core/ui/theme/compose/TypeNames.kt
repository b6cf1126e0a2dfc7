/*
 * Callers import these text styles from this package; WMType holds them as members, which win
 * over these extensions, so each one reads the member.
 */
package br.com.brabeza.design.core.ui.theme.compose

val WMType.androidBodyRegularXSmall get() = androidBodyRegularXSmall
val WMType.androidBodyRegularSmall get() = androidBodyRegularSmall
val WMType.androidBodyRegularMedium get() = androidBodyRegularMedium
val WMType.androidBodySemiboldSmall get() = androidBodySemiboldSmall
val WMType.androidBodySemiboldMedium get() = androidBodySemiboldMedium
val WMType.androidBodyBoldSmall get() = androidBodyBoldSmall
val WMType.androidCaptionRegularXxSmall get() = androidCaptionRegularXxSmall
val WMType.androidTitleMedium get() = androidTitleMedium
val WMType.androidTitleLarge get() = androidTitleLarge
