/*
 * Holds the three background colors for a FAB's default, open and menu-button states.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.ui.graphics.Color

interface WMFabButtonColors {
    val defaultBackgroundColor: Color
    val openBackgroundColor: Color
    val menuButtonBackgroundColor: Color
}
