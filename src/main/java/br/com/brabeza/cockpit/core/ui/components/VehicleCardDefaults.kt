/*
 * Holds a vehicle card's styling as a single VehicleCardStyle value: text styles for the title,
 * content, price and plate, plus an aspect ratio, content padding and a plate modifier.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class VehicleCardDefaults {

    /**
     * No field has a default, so callers must supply every value.
     */
    data class VehicleCardStyle(
        val titleStyle: TextStyle,
        val contentStyle: TextStyle,
        val aspectRatio: Float,
        val contentPadding: Dp,
        val priceStyle: TextStyle,
        val plateStyle: TextStyle,
        val plateModifier: Modifier
    )
}
