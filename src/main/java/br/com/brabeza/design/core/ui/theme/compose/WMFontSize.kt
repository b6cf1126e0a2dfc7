/*
 * Holds a scale of seven text sizes in sp and three unitless line-height multipliers, with four
 * ds-prefixed aliases over the size properties.
 */
package br.com.brabeza.design.core.ui.theme.compose

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

public data class WMFontSize(
 public val fontSizesLarge: TextUnit = 20.sp,
 public val fontSizesMedium: TextUnit = 16.sp,
 public val fontSizesSmall: TextUnit = 14.sp,
 public val fontSizesXLarge: TextUnit = 24.sp,
 public val fontSizesXSmall: TextUnit = 12.sp,
 public val fontSizesXxLarge: TextUnit = 32.sp,
 public val fontSizesXxSmall: TextUnit = 10.sp,
 public val lineHeightsLarge: Float = 1.5F,
 public val lineHeightsMedium: Float = 1.3F,
 public val lineHeightsSmall: Float = 1.15F,
) {
 /**
  * These aliases are getters, so a copy() that changes fontSizesXSmall changes this too; declared
  * in the body, they take no part in equals, hashCode or copy.
  */
 public val dsFontSizeXSmall: TextUnit get() = fontSizesXSmall
 public val dsFontSizeSmall: TextUnit get() = fontSizesSmall
 public val dsFontSizeMedium: TextUnit get() = fontSizesMedium
 public val dsFontSizeLarge: TextUnit get() = fontSizesLarge
}
