/*
 * Holds the two colors of a radio button, for its unselected and selected states.
 */
package br.com.brabeza.cockpit.crm.params

import androidx.compose.ui.graphics.Color

data class RadioButtonCustomColors(
    val unselectedColor: Color,
    val selectedColor: Color,
)
