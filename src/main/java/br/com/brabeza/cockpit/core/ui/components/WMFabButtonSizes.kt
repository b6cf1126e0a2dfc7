/*
 * Holds the dimensions for the main FAB and its menu buttons.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.ui.unit.Dp

interface WMFabButtonSizes {
    val defaultButtonSize: Dp
    val menuButtonSize: Dp
}
