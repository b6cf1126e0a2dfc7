/*
 * Defines the palette as Compose color constants. Only the public values can be referenced from
 * other files; the private ones stay inside this file.
 */
package br.com.brabeza.design.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal is read as 0xAARRGGBB, so a leading FF makes the color fully opaque.
 */
val WM_COLOR_WHITE = Color(0xFFffffff)
val WM_COLOR_GRAY_50 = Color(0xFFECEDF2)
val WM_COLOR_GRAY_200 = Color(0xFFEBEBEB)
private val WM_COLOR_GRAY_300 = Color(0xFFDDDCDC)
val WM_COLOR_GRAY_400 = Color(0xFFAEAEBA)
private val WM_COLOR_GRAY_500 = Color(0xFF8B8C99)
/**
 * GRAY_600, GRAY_700 and GREY_600 all hold the same value, 0xFF696977.
 */
val WM_COLOR_GRAY_600 = Color(0xFF696977)
private val WM_COLOR_GRAY_700 = Color(0xFF696977)
private val WM_COLOR_GRAY_800 = Color(0xFF4D4C59)
val WM_COLOR_GRAY_850 = Color(0xFF2E2D37)
private val WM_COLOR_GRAY_900 = Color(0xFF222222)
val WM_COLOR_BLACK = Color(0xFF000000)
private val WM_COLOR_RED_300 = Color(0xFFF48F8F)
val WM_COLOR_RED_600 = Color(0xFFF3123C)
private val WM_COLOR_RED_700 = Color(0xFFC70F32)
private val WM_COLOR_GREEN_500 = Color(0xFF00D6A6)
private val WM_COLOR_BLUE_500 = Color(0xFF43BCCD)
private val WM_COLOR_ORANGE_500 = Color(0xFFFFBC88)
private val WM_COLOR_PURPLE_500 = Color(0xFF9B51E0)
private val WM_COLOR_OVERLAY = Color(0xFFD9000000)
private val WM_COLOR_TRANSPARENT = Color(0xFF00000000)
private val WM_COLOR_GREY_300 = Color(0xFFCCCCCC)
private val WM_COLOR_OFF_WHITE = Color(0xFFFEFEFE)
private val WM_COLOR_GREY_600 = Color(0xFF696977)
/**
 * Holds the same value as WM_COLOR_GRAY_50.
 */
val WM_CHIP_DESELECT = Color(0xFFECEDF2)
private val WM_WHATSAPP_400 = Color(0xFF5CAD7E)
val WM_WHATSAPP_600 = Color(0xFF33995E)
private val WM_WHATSAPP_800 = Color(0xFF267347)
