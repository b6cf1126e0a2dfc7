/*
 * Defines a set of Roboto text styles as read-only extension properties on WMType. Each getter
 * builds a fresh TextStyle on every read, so nothing is cached or shared between callers. Every
 * style uses a line height of 1.15 times its font size, and the weights are 400 for regular, 600
 * for semibold and 700 for bold or title.
 */
@file:JvmName("Clock")

package com.google.firebase.perf.util

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import br.com.brabeza.design.core.ui.theme.Roboto
import br.com.brabeza.design.core.ui.theme.compose.WMType

/**
 * The line height follows the 1.15 ratio: 20sp × 1.15 = 23sp.
 */
val WMType.androidTitleLarge: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(700),
            fontSize = 20.sp,
            lineHeight = 23.sp
        )

/**
 * Uses the same values as androidBodyBoldMedium, but each has its own literals, so changing one
 * does not change the other.
 */
val WMType.androidTitleMedium: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(700),
            fontSize = 16.sp,
            lineHeight = 18.4.sp
        )

val WMType.androidBodyBoldMedium: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(700),
            fontSize = 16.sp,
            lineHeight = 18.4.sp
        )

/**
 * 14sp × 1.15 gives 16.1sp, the line height used for every 14sp style below.
 */
val WMType.androidBodyBoldSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(700),
            fontSize = 14.sp,
            lineHeight = 16.1.sp
        )

/**
 * 12sp × 1.15 = 13.8sp.
 */
val WMType.androidBodyBoldXSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(700),
            fontSize = 12.sp,
            lineHeight = 13.8.sp
        )

val WMType.androidBodyRegularMedium: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(400),
            fontSize = 16.sp,
            lineHeight = 18.4.sp
        )

val WMType.androidBodyRegularSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(400),
            fontSize = 14.sp,
            lineHeight = 16.1.sp
        )

/**
 * Weight 600 with size 14, which matches androidBodySemiboldSmall.
 */
val WMType.androidSubtitleSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(600),
            fontSize = 14.sp,
            lineHeight = 16.1.sp
        )

val WMType.androidBodyRegularXSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(400),
            fontSize = 12.sp,
            lineHeight = 13.8.sp
        )

/**
 * The smallest size in the set: 10sp × 1.15 = 11.5sp.
 */
val WMType.androidCaptionRegularXxSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(400),
            fontSize = 10.sp,
            lineHeight = 11.5.sp
        )

/**
 * Semibold styles differ from the bold and regular ones only in the weight value, 600.
 */
val WMType.androidBodySemiboldMedium: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(600),
            fontSize = 16.sp,
            lineHeight = 18.4.sp
        )

val WMType.androidBodySemiboldSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(600),
            fontSize = 14.sp,
            lineHeight = 16.1.sp
        )

val WMType.androidBodySemiboldXSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(600),
            fontSize = 12.sp,
            lineHeight = 13.8.sp
        )

val WMType.androidCaptionSemiboldXxSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(600),
            fontSize = 10.sp,
            lineHeight = 11.5.sp
        )

/**
 * Bold version of the 10sp caption, sharing its size and line height with the regular and semibold
 * captions.
 */
val WMType.androidCaptionBoldXxSmall: TextStyle
    get() =
        TextStyle(
            fontFamily = Roboto,
            fontWeight = FontWeight(700),
            fontSize = 10.sp,
            lineHeight = 11.5.sp
        )
