/*
 * Defines a set of Compose TextStyle values, all in the Roboto family, named by role, weight and
 * size, plus ds-prefixed aliases that return some of them under a second naming scheme. Each style
 * pairs a size from 10 to 32 sp with a hardcoded line height and one of three weights. The sizes
 * match the defaults in WMFontSize, but nothing here reads that class, so changing one leaves the
 * other as it is.
 */
package br.com.brabeza.design.core.ui.theme.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import br.com.brabeza.design.core.ui.theme.Bold
import br.com.brabeza.design.core.ui.theme.Regular
import br.com.brabeza.design.core.ui.theme.Roboto
import br.com.brabeza.design.core.ui.theme.SemiBold

/**
 * Line heights equal font size times one of the multipliers in WMFontSize: 1.15 for most styles
 * (16 sp gives 18.4, 20 sp gives 23, 24 sp gives 27.6), 1.3 for Body XSmall (12 sp gives 15.6),
 * Title XxLarge (32 sp gives 41.6) and Link XxSmall (10 sp gives 13), and 1.5 for the captions (10
 * sp gives 15). Link XSmall uses 1.15 on 12 sp, giving 13.8, unlike the 15.6 of the Body XSmall
 * styles. Several entries hold equal values, such as Title Large and Body Bold Large, yet each
 * default builds its own TextStyle instance.
 */
public data class WMType(
 //Body Bold Large
 public val androidBodyBoldLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 20.sp,
 lineHeight = 23.sp,
 fontWeight = Bold,
 ),

 //Body Bold Medium
 public val androidBodyBoldMedium: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 16.sp,
 lineHeight = 18.4.sp,
 fontWeight = Bold,
 ),

 //Body Bold Small
 public val androidBodyBoldSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 14.sp,
 lineHeight = 16.1.sp,
 fontWeight = Bold,
 ),

 //Body Bold XSmall
 public val androidBodyBoldXSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 12.sp,
 lineHeight = 15.6.sp,
 fontWeight = Bold,
 ),

 //Body Regular Large
 public val androidBodyRegularLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 20.sp,
 lineHeight = 23.sp,
 fontWeight = Regular,
 ),

 //Body Regular Medium
 public val androidBodyRegularMedium: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 16.sp,
 lineHeight = 18.4.sp,
 fontWeight = Regular,
 ),

 //Body Regular Small
 public val androidBodyRegularSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 14.sp,
 lineHeight = 16.1.sp,
 fontWeight = Regular,
 ),

 //Body Regular XSmall
 public val androidBodyRegularXSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 12.sp,
 lineHeight = 15.6.sp,
 fontWeight = Regular,
 ),

 //Body Semibold Large
 public val androidBodySemiboldLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 20.sp,
 lineHeight = 23.sp,
 fontWeight = SemiBold,
 ),

 //Body Semibold Medium
 public val androidBodySemiboldMedium: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 16.sp,
 lineHeight = 18.4.sp,
 fontWeight = SemiBold,
 ),

 //Body Semibold Small
 public val androidBodySemiboldSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 14.sp,
 lineHeight = 16.1.sp,
 fontWeight = SemiBold,
 ),

 //Body Semibold XSmall
 public val androidBodySemiboldXSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 12.sp,
 lineHeight = 15.6.sp,
 fontWeight = SemiBold,
 ),

 //Caption Bold XxSmall
 public val androidCaptionBoldXxSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 10.sp,
 lineHeight = 15.sp,
 fontWeight = Bold,
 ),

 //Caption Regular XxSmall
 public val androidCaptionRegularXxSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 10.sp,
 lineHeight = 15.sp,
 fontWeight = Regular,
 ),

 //Caption Semibold XxSmall
 public val androidCaptionSemiboldXxSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 10.sp,
 lineHeight = 15.sp,
 fontWeight = SemiBold,
 ),

 //Link Medium
 public val androidLinkMedium: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 16.sp,
 lineHeight = 18.4.sp,
 fontWeight = SemiBold,
 ),

 //Link Small
 public val androidLinkSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 14.sp,
 lineHeight = 16.1.sp,
 fontWeight = SemiBold,
 ),

 //Link XSmall
 public val androidLinkXSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 12.sp,
 lineHeight = 13.8.sp,
 fontWeight = SemiBold,
 ),

 //Link XxSmall
 public val androidLinkXxSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 10.sp,
 lineHeight = 13.sp,
 fontWeight = SemiBold,
 ),

 //Subtitle Large
 public val androidSubtitleLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 20.sp,
 lineHeight = 23.sp,
 fontWeight = SemiBold,
 ),

 //Subtitle Medium
 public val androidSubtitleMedium: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 16.sp,
 lineHeight = 18.4.sp,
 fontWeight = SemiBold,
 ),

 //Subtitle Small
 public val androidSubtitleSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 14.sp,
 lineHeight = 16.1.sp,
 fontWeight = SemiBold,
 ),

 //Subtitle XLarge
 public val androidSubtitleXLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 24.sp,
 lineHeight = 27.6.sp,
 fontWeight = SemiBold,
 ),

 //Title Large
 public val androidTitleLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 20.sp,
 lineHeight = 23.sp,
 fontWeight = Bold,
 ),

 //Title Medium
 public val androidTitleMedium: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 16.sp,
 lineHeight = 18.4.sp,
 fontWeight = Bold,
 ),

 //Title Small
 public val androidTitleSmall: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 14.sp,
 lineHeight = 16.1.sp,
 fontWeight = Bold,
 ),

 //Title XLarge
 public val androidTitleXLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 24.sp,
 lineHeight = 27.6.sp,
 fontWeight = Bold,
 ),

 //Title XxLarge
 public val androidTitleXxLarge: TextStyle = TextStyle(
 fontFamily = Roboto,
 fontSize = 32.sp,
 lineHeight = 41.6.sp,
 fontWeight = Bold,
 ),
) {
 // Each alias is a getter over a constructor property, so it follows any copy() override of that
 // property; being declared in the body, the aliases are left out of equals, hashCode, toString
 // and copy. Only nine of the twelve Body styles get an alias, and the Large sizes have none.
 public val dsTypeMobileBodyRegularXSmall: TextStyle get() = androidBodyRegularXSmall
 public val dsTypeMobileBodyRegularSmall: TextStyle get() = androidBodyRegularSmall
 public val dsTypeMobileBodyRegularMedium: TextStyle get() = androidBodyRegularMedium
 public val dsTypeMobileBodySemiboldXSmall: TextStyle get() = androidBodySemiboldXSmall
 public val dsTypeMobileBodySemiboldSmall: TextStyle get() = androidBodySemiboldSmall
 public val dsTypeMobileBodySemiboldMedium: TextStyle get() = androidBodySemiboldMedium
 public val dsTypeMobileBodyBoldXSmall: TextStyle get() = androidBodyBoldXSmall
 public val dsTypeMobileBodyBoldSmall: TextStyle get() = androidBodyBoldSmall
 public val dsTypeMobileBodyBoldMedium: TextStyle get() = androidBodyBoldMedium
 // Title aliases cover Medium, Large and XLarge only; Title Small and Title XxLarge, like the
 // Subtitle and Link styles, are reached only through their android-prefixed names.
 public val dsTypeMobileTitleMedium: TextStyle get() = androidTitleMedium
 public val dsTypeMobileTitleLarge: TextStyle get() = androidTitleLarge
 public val dsTypeMobileTitleXLarge: TextStyle get() = androidTitleXLarge
 // In the alias names, 2xSmall stands for the XxSmall size of the property each one returns.
 public val dsTypeMobileCaptionRegular2xSmall: TextStyle get() = androidCaptionRegularXxSmall
 public val dsTypeMobileCaptionSemibold2xSmall: TextStyle get() = androidCaptionSemiboldXxSmall
 // Returns the same property as dsTypeMobileCaptionRegular2xSmall; the TextStyle holds no
 // letter-case setting, so both names give identical styling.
 public val dsTypeMobileUppercaseRegular2xSmall: TextStyle get() = androidCaptionRegularXxSmall
}
