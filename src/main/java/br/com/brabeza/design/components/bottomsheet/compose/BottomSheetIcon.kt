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
) {
    /** The same icon under the names that other callers give it. */
    constructor(
        resId: Int? = null, iconResId: Int? = null, icon: Int? = null, iconProperty: Int? = null,
        color: Color = Color.Unspecified, iconTint: Color = color, tint: Color = iconTint, backgroundColor: Color = tint,
    ) : this(resId ?: iconResId ?: icon ?: iconProperty ?: 0, backgroundColor)
}
