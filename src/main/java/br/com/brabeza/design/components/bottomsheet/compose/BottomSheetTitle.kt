package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Configuration for the title displayed in the bottom sheet header.
 *
 * @property text The title text content
 * @property style Optional TextStyle override, null when not set
 * @property modifier Optional modifier for the title text
 */
data class BottomSheetTitle(
    val text: String,
    val style: TextStyle? = null,
    val modifier: Modifier = Modifier
) {
    /** The same title under the names that other callers give it. */
    constructor(title: String, typography: TextStyle? = null, style: TextStyle? = null, modifier: Modifier = Modifier) :
        this(title, typography ?: style, modifier)
}
