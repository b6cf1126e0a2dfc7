/*
 * Shared Compose color constants for primary text, hints, input fields in each state, and filled
 * components.
 */
package com.dalmedor.resources

import androidx.compose.ui.graphics.Color

internal object PrimaryColors {
    val PRIMARY_TEXT_COLOR = Color(0xFF4D4E4E)
    val PRIMARY_HINT_COLOR = Color(0xFFAFB0B2)
    /**
     * Focused and idle field colors equal the hint color, so focus alone does not change a field's
     * color.
     */
    val PRIMARY_FIELD_FOCUSED_COLOR = Color(0xFFAFB0B2)
    val PRIMARY_FIELD_IDLE_COLOR = Color(0xFFAFB0B2)

    val PRIMARY_COMPONENT_BG_COLOR = Color(0xFF147EFB)
    val PRIMARY_COMPONENT_TEXT_COLOR = Color(0xFFFFFFFF)
}
