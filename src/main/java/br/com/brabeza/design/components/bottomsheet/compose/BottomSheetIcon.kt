package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Configuration for an icon to display at the start of the bottom sheet header.
 *
 * @property iconRes Drawable resource ID for the icon
 * @property iconColor Color to tint the icon; defaults to Color.Unspecified
 * @property modifier Optional modifier for the icon
 */
data class BottomSheetIcon(
    val iconRes: Int,
    val iconColor: Color = Color.Unspecified,
    val modifier: Modifier = Modifier
)
